/*
 * Binds a client list layout: a ConstraintLayout root holding one RecyclerView found by its id.
 * mapBindings fills two slots, the root at 0 and the list at 1 from VIEW_IDS, and the constructor
 * passes the list to the base class. There are no variables or observables, so the only binding
 * work is clearing the flag that invalidateAll sets at creation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvenex.myco.smartsense.R;

public final class ClientsScreenBinding extends FragmentClientsBinding {

    public long dirtyFlags = -1;

    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.clients, 1);
    }

    public ClientsScreenBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, VIEW_IDS));
    }

    private ClientsScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Storing the binding under the dataBinding key lets lookups from the root view find this
        // object.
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
        // Clearing under the lock pairs with hasPendingBindings, which reads the flags under the
        // same lock.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

}
