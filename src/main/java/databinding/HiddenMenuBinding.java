/*
 * Binds the hidden menu dialog's single switch. mapBindings finds it by id and stores it in slot
 * 1, and the constructor exposes that one view under two field names. The dialog reads and writes
 * the switch through these fields; nothing is bound through layout variables.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingComponent;
import app.ui.binding.PlainBinding;

import com.ralvenex.myco.smartsense.R;

/**
 * Binding of hidden_menu_dialog: the switch that shows or hides the main menu's Logger item. The
 * dialog sets it up as showHiddenMenuToggle and its Save listener reads it as showHiddenMenuSwitch:
 * both fields hold the one switch. The layout has no variables.
 */
public class HiddenMenuBinding extends PlainBinding {

    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.showHiddenMenuSwitch, 1);
    }

    public final CompoundButton showHiddenMenuSwitch;
    public final CompoundButton showHiddenMenuToggle;

    public HiddenMenuBinding(DataBindingComponent bindingComponent, View root) {
        // The array has 2 slots; the constructor reads only slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, VIEW_IDS));
    }

    private HiddenMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.showHiddenMenuSwitch = (CompoundButton) bindings[1];
        // Both names refer to the same view, so a check state set through one field is seen
        // through the other.
        this.showHiddenMenuToggle = this.showHiddenMenuSwitch;
        // Clears the inflation tag, ties the root to this binding and schedules the first rebind,
        // as the other bindings do.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
