package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvenex.myco.smartsense.R;

public final class CheckboxItemBinding extends CheckboxBinding {

    public long dirtyFlags;

    public static final SparseIntArray VIEW_IDS;

    public CheckboxItemBinding(final DataBindingComponent bindings, final View view) {
        // 3 slots: the root at 0, the text at 1 and the checkbox at 2. The text view is looked up
        // but not kept.
        final Object[] objects = ViewDataBinding.mapBindings(bindings, view, 3, null, VIEW_IDS);
        final CheckBox checkbox = (CheckBox)(objects[2]);
        final TextView text = (TextView)(objects[1]);
        super(bindings, view, checkbox); this.dirtyFlags = -1L;

        ((LinearLayout)(objects[0])).setTag(null);

        view.setTag(R.id.dataBinding, this); this.w();
    }

    @Override
    public final boolean A(final int index, final int change, final Object object) { return false; }

    @Override
    public final void r() {
        // With nothing to bind, executing only clears the pending flag.
        synchronized (this) { this.dirtyFlags = 0L; }
    }

    @Override
    public final boolean v() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }

            return false;
        }
    }

    /**
     * Bit 1 is the only flag and is set once by the constructor.
     */
    @Override
    public final void w() { synchronized (this) { this.dirtyFlags = 1L; } this.C(); }

    static {
        (VIEW_IDS = new SparseIntArray()).put(R.id.text, 1);
        CheckboxItemBinding.VIEW_IDS.put(R.id.checkbox, 2);
    }
}
