/*
 * Tracks pending work in a single long of dirty bits. Bit i, for i below the include count n,
 * marks include i as changed, and bit n marks a full refresh. invalidateAll, onFieldChange and
 * executeBindings share these bits under this object's lock. executeBindings takes and clears them
 * in one step, calls bindOnce on a full refresh and always passes every include on. Subclasses
 * must call containIncludes before invalidateAll, because the position of the full-refresh bit
 * depends on how many includes are known.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ralvenex.myco.smartsense.BR;

/**
 * Base of the hand-kept bindings whose layouts bind no variables: each included layout is one
 * observable field, and a rebind runs the includes' bindings (and, after a full invalidation, the
 * subclass's {@link #bindOnce()}).
 */
public abstract class PlainBinding extends ViewDataBinding {

    private ViewDataBinding[] includes = new ViewDataBinding[0];
    /**
     * All bits set at first, so the binding counts as pending even before invalidateAll runs.
     */
    private long dirtyFlags = -1;

    protected PlainBinding(Object bindingComponent, View root, int includeCount) {
        super(bindingComponent, root, includeCount);
    }

    /** Ties the included layouts' bindings to this one, in the order of their observable fields. */
    protected final void containIncludes(ViewDataBinding... includes) {
        // The array is kept as given; its order decides which dirty bit belongs to which include.
        this.includes = includes;
        for (ViewDataBinding include : includes) {
            // Links each include to this binding, so its rebinds run as part of this one's.
            setContainedBinding(include);
        }
    }

    /** Sets what the layout shows once, after a full invalidation; nothing by default. */
    protected void bindOnce() {
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: with two includes this sets 0x4 and drops the include bits,
            // since every include is invalidated just below.
            dirtyFlags = 1L << includes.length;
        }
        for (ViewDataBinding include : includes) {
            include.invalidateAll();
        }
        // One request covers this binding and, through executeBindings, every include.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own bits are checked first, then each include, so a change inside an include alone
            // still reports pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        for (ViewDataBinding include : includes) {
            if (include.hasPendingBindings()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layouts bind no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Accepts only whole-object changes from a known include; with two includes, local field 2
        // is refused, so it can never set the full-refresh bit 0x4.
        if (fieldId != BR._all || localFieldId < 0 || localFieldId >= includes.length) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Read and cleared under the lock, so a change arriving during the bind sets fresh
            // bits for the next pass.
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // Only a full refresh runs bindOnce; with two includes, flags of 0x1 alone skip it.
        if ((flags & (1L << includes.length)) != 0) {
            bindOnce();
        }
        // Every include is passed on, whichever bits were set.
        for (ViewDataBinding include : includes) {
            executeBindingsOn(include);
        }
    }
}
