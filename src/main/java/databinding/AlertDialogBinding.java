/*
 * Binds the alert dialog layout's message text and OK button to public fields. The constructor
 * finds the views by id once; callers then set the text and the listeners on the fields directly.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import app.ui.binding.PlainBinding;

import com.ralvenex.myco.smartsense.R;

/**
 * Binding of alert_dialog: a message and an OK button. The layout has no variables, so a rebind
 * only clears the pending flag.
 */
public class AlertDialogBinding extends PlainBinding {

    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        // Each id maps to its slot in the array that mapBindings fills; the constructor reads
        // slots 1 and 2.
        VIEW_IDS.put(R.id.messageView, 1);
        VIEW_IDS.put(R.id.okButton, 2);
    }

    public final TextView messageView;
    public final Button okButton;

    public AlertDialogBinding(DataBindingComponent bindingComponent, View root) {
        // 3 is the array size, slots 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
    }

    private AlertDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields, since the layout declares no variables.
        super(bindingComponent, root, 0);
        this.messageView = (TextView) bindings[1];
        this.okButton = (Button) bindings[2];
        // Clears the inflation tag that getDataBinder matched, ties the root to this binding, and
        // then schedules the first rebind.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
