/*
 * Implements ImageTextBinding for a layout given as an array of root views. It takes the first
 * root as the binding root and attaches itself to all of them. It declares no variables, so
 * rebinds only clear dirtyFlags.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ImageTextBindingImpl extends ImageTextBinding {

    public long dirtyFlags;


    public ImageTextBindingImpl(final DataBindingComponent bindingComponent, final View[] roots) {
        // No id table is passed, so the two slots are filled from the views' binding tags: 0 is
        // the image and 1 is the text.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 2, null, null));
    }

    private ImageTextBindingImpl(final DataBindingComponent bindingComponent, final View[] roots, final Object[] objects) {
        super(bindingComponent, roots[0], (ImageView)(objects[0]), (TextView)(objects[1])); this.dirtyFlags = -1L;

        // The binding tags are cleared once mapping is done, and setRootTag records this binding
        // on every root so it can be found from any of them.
        this.imageView.setTag(null);
        this.textView.setTag(null);
        this.setRootTag(roots);
        this.invalidateAll();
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
    public final void executeBindings() { synchronized (this) { this.dirtyFlags = 0L; } }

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
    public final void invalidateAll() {
        synchronized (this) { this.dirtyFlags = 1L; }
        this.requestRebind();
    }
}
