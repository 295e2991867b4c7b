/*
 * Binds the profile screen, where the role and department rows are the same included layout used
 * twice, each with its own ValuesBinding. bindOnce fills in the row values this layout fixes. It
 * runs after a full refresh, meaning the first bind and any later invalidateAll, and not when only
 * one row reports a change.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvenex.myco.smartsense.R;

import databinding.ProfileBinding;

/**
 * Binding of fragment_profile. Slot 0 is the root, 1 and 2 the role and department rows (merge
 * includes of profile_text_section), 3 and 4 the views found by id. The rows' label texts and the
 * role row's place below the user name come from this layout; the fragment sets the rest.
 * Flag bits: 0x1 and 0x2 are the rows, 0x4 a full refresh.
 */
public final class FragmentProfileBinding extends ProfileBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(5);
        // Both include slots inflate profile_text_section; the super call turns slot 1 into role
        // and slot 2 into department.
        INCLUDED_LAYOUTS.setIncludes(0, new String[]{"profile_text_section", "profile_text_section"}, new int[]{1, 2}, new int[]{R.layout.profile_text_section, R.layout.profile_text_section});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.fullName, 3);
        VIEW_IDS.put(R.id.username, 4);
    }

    public FragmentProfileBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    private FragmentProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The name and username views (slots 3 and 4) come before the two rows in the superclass's
        // argument order.
        super(bindingComponent, root, (TextView) bindings[3], (TextView) bindings[4], (ValuesBinding) bindings[1], (ValuesBinding) bindings[2]);
        root.setTag(null);
        // role is listed first, so its changes set bit 0x1 and department's set 0x2.
        containIncludes(this.role, this.department);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void bindOnce() {
        role.setLabel(getRoot().getResources().getString(R.string.role));
        // The anchor is the id of a view outside the row's own include, which the row receives as
        // a plain int.
        role.setAnchorId(R.id.username);
        // The department row gets a label only; this binding sets no anchor for it.
        department.setLabel(getRoot().getResources().getString(R.string.department));
    }
}
