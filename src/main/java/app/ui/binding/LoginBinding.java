/*
 * Binds a FrameLayout root whose only kept child is the nav host FragmentContainerView, exposed
 * through FragmentBinding. The constructor maps the views, clears the root's binding tag and tags
 * the view with this binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.ralvenex.myco.smartsense.R;

/**
 * Nothing is observed, so onFieldChange always returns false and a rebind only clears the flags.
 */
public final class LoginBinding extends FragmentBinding {

    public long dirtyFlags;

    public static final SparseIntArray VIEW_IDS;

    public LoginBinding(final DataBindingComponent bindingComponent, final View view) {
        // Two slots: 0 is the root, and VIEW_IDS puts the nav host at 1, which becomes
        // fragmentContainer.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, VIEW_IDS));
    }

    private LoginBinding(final DataBindingComponent bindingComponent, final View view, final Object[] objects) {
        // dirtyFlags starts at -1, so the object counts as pending until invalidateAll() resets
        // it.
        super(bindingComponent, view, (FragmentContainerView)(objects[1])); this.dirtyFlags = -1L;

        ((FrameLayout)(objects[0])).setTag(null);

        // invalidateAll() runs after the tag is set and leaves bit 1 pending for the first execution.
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
        synchronized (this) { this.dirtyFlags = 0L; }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reports pending from invalidateAll() until executeBindings() zeroes the flags; there are
        // no includes to ask.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }

            return false;
        }
    }

    /**
     * Sets the single bit 1 and asks the framework to schedule executeBindings().
     */
    @Override
    public final void invalidateAll() { synchronized (this) { this.dirtyFlags = 1L; } this.requestRebind(); }

    static {
        (VIEW_IDS = new SparseIntArray()).put(R.id.login_nav_host_fragment, 1);
    }
}
