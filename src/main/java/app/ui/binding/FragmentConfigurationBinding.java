/*
 * Maps the server-address layout onto the fields that ConfigurationBinding declares, and links its
 * two included bindings so they rebind together with this one. Construction runs in a fixed order.
 * The static tables let one pass of mapBindings locate every view, the private constructor casts
 * each slot to its type, and then the root is tagged and a full invalidation schedules the first
 * bind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralvenex.myco.smartsense.R;

/**
 * Binding of fragment_configuration, the server address screen. Slot 0 is the root, 1 the
 * progress_bar include, 2 the footer include (a merge layout), 3 to 5 the views found by id.
 * The layout has no variables; a rebind only runs the includes.
 */
public final class FragmentConfigurationBinding extends ConfigurationBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    private static final SparseIntArray VIEW_IDS;

    static {
        // Six slots, the same size mapBindings is given below; only slot 0, the root, contains
        // includes, placed at slots 1 and 2.
        INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(6);
        INCLUDED_LAYOUTS.setIncludes(0, new String[]{"progress_bar", "footer"}, new int[]{1, 2}, new int[]{R.layout.progress_bar, R.layout.footer});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.server, 3);
        VIEW_IDS.put(R.id.submitButton, 4);
        VIEW_IDS.put(R.id.messageView, 5);
    }

    public FragmentConfigurationBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and returns an array indexed by slot, so the size 6
        // must cover the highest slot in VIEW_IDS.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    private FragmentConfigurationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's order, not slot order: the button from slot 4 comes
        // first.
        super(bindingComponent, root, (Button) bindings[4], (ProgressLayoutBinding) bindings[1], (ImageLabelBinding) bindings[2], (EditText) bindings[3], (TextView) bindings[5]);
        // Clears the tag the layout left on the root before setRootTag stores this binding there.
        root.setTag(null);
        containIncludes(this.progressLayout, this.imageLayout);
        setRootTag(root);
        // Marks everything dirty and requests a rebind, so both includes are bound before the
        // first frame.
        invalidateAll();
    }

    /**
     * Local fields 0 and 1 are the two includes.
     */
}
