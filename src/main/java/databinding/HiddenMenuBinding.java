package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvenex.myco.smartsense.R;

/**
 * Binding of hidden_menu_dialog: the switch that shows or hides the main menu's Logger item. The
 * dialog sets it up as showHiddenMenuToggle and its Save listener reads it as showHiddenMenuSwitch:
 * both fields hold the one switch. The layout has no variables.
 */
public class HiddenMenuBinding extends ViewDataBinding {

    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.showHiddenMenuSwitch, 1);
    }

    public final CompoundButton showHiddenMenuSwitch;
    public final CompoundButton showHiddenMenuToggle;
    private long dirtyFlags = -1;

    public HiddenMenuBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, VIEW_IDS));
    }

    private HiddenMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.showHiddenMenuSwitch = (CompoundButton) bindings[1];
        this.showHiddenMenuToggle = this.showHiddenMenuSwitch;
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
