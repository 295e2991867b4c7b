/*
 * Binds a client detail layout with a ConstraintLayout root, giving typed access to two TextViews
 * and two ImageViews. VIEW_IDS gives the four ids slots 1 to 4, mapBindings returns five views
 * with the root at slot 0, and the constructor passes them on in the order the base class expects.
 * With no variables or observables, executeBindings only clears the dirty flag set at creation.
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

public final class ClientDetailBinding extends StatusIconsBinding {

    /**
     * Starts with every bit set; invalidateAll sets 0x1 and executeBindings clears it, which is
     * all hasPendingBindings reports on.
     */
    public long dirtyFlags = -1;

    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.status, 1);
        VIEW_IDS.put(R.id.videoCapability, 2);
        VIEW_IDS.put(R.id.location, 3);
        VIEW_IDS.put(R.id.clientName, 4);
    }

    public ClientDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
    }

    private ClientDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is clientName, 3 location, 1 status and 2 videoCapability, in the base
        // constructor's parameter order.
        super(bindingComponent, root, (TextView) bindings[4], (TextView) bindings[3], (ImageView) bindings[1], (ImageView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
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
