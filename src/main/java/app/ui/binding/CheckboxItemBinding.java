/*
 * Concrete binding for a LinearLayout holding a text view and a checkbox. The constructor maps the
 * views, hands the checkbox to the base class and tags the root. With no variables, a rebind only
 * clears dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvenex.myco.smartsense.R;

public final class CheckboxItemBinding extends CheckboxBinding {

    public long dirtyFlags;

    public static final SparseIntArray VIEW_IDS;

    public CheckboxItemBinding(final DataBindingComponent bindingComponent, final View view) {
        // Three slots: 0 is the root, and VIEW_IDS fills 1 with the text view, which is found but
        // not kept, and 2 with the checkbox.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, VIEW_IDS));
    }

    private CheckboxItemBinding(final DataBindingComponent bindingComponent, final View view, final Object[] objects) {
        // dirtyFlags stays -1 until invalidateAll() replaces it with 1 at the end of this
        // constructor.
        super(bindingComponent, view, (CheckBox)(objects[2])); this.dirtyFlags = -1L;

        ((LinearLayout)(objects[0])).setTag(null);

        view.setTag(R.id.dataBinding, this); this.invalidateAll();
    }

    /**
     * The layout declares no variables.
     */
    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        return false;
    }

    @Override
    public final boolean onFieldChange(final int index, final Object object, final int change) { return false; }

    @Override
    public final void executeBindings() {
        // There is nothing to bind, so this only marks the state clean, and hasPendingBindings
        // then reports false.
        synchronized (this) { this.dirtyFlags = 0L; }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }

            return false;
        }
    }

    @Override
    public final void invalidateAll() { synchronized (this) { this.dirtyFlags = 1L; } this.requestRebind(); }

    static {
        (VIEW_IDS = new SparseIntArray()).put(R.id.text, 1);
        CheckboxItemBinding.VIEW_IDS.put(R.id.checkbox, 2);
    }
}
