/*
 * Holds the licenses screen's two views in final fields that are set once at construction.
 * PlainBinding supplies the rebind logic, which without includes comes down to the full-refresh
 * bit and bindOnce.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;


/**
 * Base of the licenses screen's binding: the web view that shows licenses.html and the progress
 * view hidden once the page has loaded. It registers no observable fields.
 */
public abstract class LicensesFragmentBinding extends PlainBinding {

    public final WebView webView;
    public final View progressBar;

    public LicensesFragmentBinding(Object bindingComponent, View root, WebView webView, View progressBar) {
        // The count of 0 matches the empty include list, so onFieldChange refuses every local
        // field.
        super(bindingComponent, root, 0);
        this.webView = webView;
        this.progressBar = progressBar;
    }
}
