/*
 * Binds a layout whose root view is itself the ProgressBar, exposing it as progressBar.
 * mapBindings is asked for one slot, slot 0 holds the root, so the bar and the root are the same
 * view. Nothing is bound, so executeBindings only clears the flag invalidateAll sets.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvenex.myco.smartsense.R;

public final class LoadingBinding extends ProgressLayoutBinding {

    public long dirtyFlags = -1;

    public LoadingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, (ProgressBar) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        // Clears the plain tag used to find the bar; the dataBinding key set next is a separate
        // keyed tag, so it is not affected.
        this.progressBar.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables.
     */
    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // boolean flag that determines if a field binding dirtyFlags bit be set.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

}
