/*
 * Binds a layout whose root is a ScrollView, giving typed access to six of its TextViews and
 * nothing else. The static table gives each view id a slot, mapBindings fills an 18-slot array in
 * one walk of the view tree, and the constructor picks out the six views. The layout has no
 * variables or observables, so the dirty-flag cycle only marks the binding pending at creation and
 * clears it on the first executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvenex.myco.smartsense.R;

public final class AboutScreenBinding extends AboutBinding {

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x1, and
     * executeBindings clears it to zero.
     */
    public long dirtyFlags = -1;

    public static final SparseIntArray VIEW_IDS;

    static {
        // Slot 0 holds the root, so the ids take slots 1 to 17 and mapBindings is asked for 18.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.left_margin, 1);
        VIEW_IDS.put(R.id.app_name, 2);
        VIEW_IDS.put(R.id.application_text_view, 3);
        VIEW_IDS.put(R.id.version_label, 4);
        VIEW_IDS.put(R.id.version_text_view, 5);
        VIEW_IDS.put(R.id.date_label, 6);
        VIEW_IDS.put(R.id.date, 7);
        VIEW_IDS.put(R.id.software_identifier_label, 8);
        VIEW_IDS.put(R.id.software_id_text_view, 9);
        VIEW_IDS.put(R.id.address_label, 10);
        VIEW_IDS.put(R.id.address_text_view, 11);
        VIEW_IDS.put(R.id.server_label, 12);
        VIEW_IDS.put(R.id.server_value, 13);
        VIEW_IDS.put(R.id.change_server, 14);
        VIEW_IDS.put(R.id.server_version_label, 15);
        VIEW_IDS.put(R.id.server_version_value, 16);
        VIEW_IDS.put(R.id.license_link, 17);
    }

    public AboutScreenBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, VIEW_IDS));
    }

    private AboutScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the table: 14 is change_server, 7 date, 17 license_link, 13 server_value,
        // 16 server_version_value and 5 version_text_view.
        super(bindingComponent, root, (TextView) bindings[14], (TextView) bindings[7], (TextView) bindings[17], (TextView) bindings[13], (TextView) bindings[16], (TextView) bindings[5]);
        ((ScrollView) bindings[0]).setTag(null);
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
