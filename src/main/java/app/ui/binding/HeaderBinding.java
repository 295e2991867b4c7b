package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvenex.myco.smartsense.R;

public final class HeaderBinding extends ImageTextLayoutBinding {

    public long dirtyFlags;

    public static final SparseIntArray VIEW_IDS;

    public HeaderBinding(final DataBindingComponent bindings, final View view) {
        // 4 slots: the root at 0, the title at 1, the heart image at 2 and the logo at 3.
        final Object[] objects = ViewDataBinding.mapBindings(bindings, view, 4, null, HeaderBinding.VIEW_IDS);
        final ImageView heartImage = (ImageView)(objects[2]);
        final ImageView logo = (ImageView)(objects[3]);
        final TextView title = (TextView)(objects[1]);
        // The heart image fills imageView and the title fills textView. The logo is looked up but
        // not kept.
        super(bindings, view, heartImage, title); this.dirtyFlags = -1L;

        ((ConstraintLayout)(objects[0])).setTag(null);

        view.setTag(R.id.dataBinding, this); this.w();
    }

    @Override
    public final boolean A(final int index, final int change, final Object object) { return false; }

    /**
     * Nothing is observed, so executing only clears the pending flag.
     */
    @Override
    public final void r() { synchronized (this) { this.dirtyFlags = 0L; } }

    @Override
    public final boolean v() { synchronized (this) { if (this.dirtyFlags != 0L) { return true; } return false; } }

    /**
     * Bit 1 is the only flag this binding uses.
     */
    @Override
    public final void w() { synchronized (this) { this.dirtyFlags = 1L; } this.C(); }

    static {
        (VIEW_IDS = new SparseIntArray()).put(R.id.title, 1);
        // The ids map to slots 1 to 3. Keep them in step with the constructor casts.
        HeaderBinding.VIEW_IDS.put(R.id.heartImage, 2);
        HeaderBinding.VIEW_IDS.put(R.id.logo, 3);
    }
}
