/*
 * Binds a ConstraintLayout header with a title, a heart image and a logo, and passes the image and
 * the title to ActivitySplashBinding. Having no variables or observers, its rebinds only clear
 * dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvenex.myco.smartsense.R;

public final class HeaderBinding extends ActivitySplashBinding {

    public long dirtyFlags;

    public static final SparseIntArray VIEW_IDS;

    public HeaderBinding(final DataBindingComponent bindingComponent, final View view) {
        // Four slots: 0 is the root, and VIEW_IDS fills 1 with the title, 2 with the heart image
        // and 3 with the logo, which is mapped but never passed on.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, HeaderBinding.VIEW_IDS));
    }

    private HeaderBinding(final DataBindingComponent bindingComponent, final View view, final Object[] objects) {
        // The image (slot 2) is passed before the title (slot 1). dirtyFlags stays -1 until
        // invalidateAll() sets it to 1 below.
        super(bindingComponent, view, (ImageView)(objects[2]), (TextView)(objects[1])); this.dirtyFlags = -1L;

        ((ConstraintLayout)(objects[0])).setTag(null);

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
    public final void executeBindings() { synchronized (this) { this.dirtyFlags = 0L; } }

    @Override
    public final boolean hasPendingBindings() { synchronized (this) { if (this.dirtyFlags != 0L) { return true; } return false; } }

    @Override
    public final void invalidateAll() { synchronized (this) { this.dirtyFlags = 1L; } this.requestRebind(); }

    static {
        (VIEW_IDS = new SparseIntArray()).put(R.id.title, 1);
        HeaderBinding.VIEW_IDS.put(R.id.heartImage, 2);
        HeaderBinding.VIEW_IDS.put(R.id.logo, 3);
    }
}
