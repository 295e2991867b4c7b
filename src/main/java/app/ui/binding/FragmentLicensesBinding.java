/*
 * Finds the web view and progress view in the licenses layout and passes them to
 * LicensesFragmentBinding. Because no includes are contained, PlainBinding's invalidateAll sets
 * only bit 1 << 0, and a rebind just calls the empty bindOnce.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.databinding.DataBindingComponent;

import com.ralvenex.myco.smartsense.R;

/**
 * Binding of fragment_licenses. Slot 0 is the root, 1 and 2 the views found by id. The layout has
 * no variables, so a rebind only clears the pending flag.
 */
public final class FragmentLicensesBinding extends LicensesFragmentBinding {

    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.webView, 1);
        VIEW_IDS.put(R.id.progressBar, 2);
    }

    public FragmentLicensesBinding(DataBindingComponent bindingComponent, View root) {
        // No includes here, so the array has three slots: the root plus the two views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
    }

    private FragmentLicensesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The progress view is kept as a plain View, so whatever widget carries that id casts.
        super(bindingComponent, root, (WebView) bindings[1], (View) bindings[2]);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
