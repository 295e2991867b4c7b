/*
 * Builds the login screen's binding: one mapBindings pass fills a nine-slot array, and the private
 * constructor casts each slot into a public field, registers the progress and footer includes with
 * PlainBinding, and schedules the first bind. PlainBinding treats each include as one observable
 * field, so the count passed to super must equal the number of bindings handed to containIncludes.
 * The second field of each duplicate-named pair is assigned from the first, never looked up again.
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
 * Binding of fragment_login. Slot 0 is the root, 1 the progress_bar include, 2 the footer include
 * (a merge layout), 3 to 8 the views found by id. The fragment names the user, password and error
 * views usernameInput, passwordInput and errorText; the login click handler names them userField,
 * passwordField and errorView: each pair holds the one view. The layout has no variables.
 */
public final class FragmentLoginBinding extends PlainBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    private static final SparseIntArray VIEW_IDS;

    static {
        // Nine slots: root 0, includes 1 and 2, ids 3 to 8; adding a view id needs a VIEW_IDS
        // entry and a larger size both here and in the mapBindings call.
        INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(9);
        INCLUDED_LAYOUTS.setIncludes(0, new String[]{"progress_bar", "footer"}, new int[]{1, 2}, new int[]{R.layout.progress_bar, R.layout.footer});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.user, 3);
        VIEW_IDS.put(R.id.password, 4);
        VIEW_IDS.put(R.id.error, 5);
        VIEW_IDS.put(R.id.loginButton, 6);
        VIEW_IDS.put(R.id.adminLoginButton, 7);
        VIEW_IDS.put(R.id.sensepointLabel, 8);
    }

    public final ProgressLayoutBinding loginProgress;
    public final ImageLabelBinding versionInfo;
    public final EditText usernameInput;
    public final EditText userField;
    public final EditText passwordInput;
    public final EditText passwordField;
    public final TextView errorText;
    public final TextView errorView;
    public final Button loginButton;
    public final Button adminLoginButton;
    public final View sensepointLabel;

    public FragmentLoginBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    private FragmentLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // the two includes are the observable fields 0 and 1
        super(bindingComponent, root, 2);
        // Include slots hold the included layouts' bindings rather than views, hence the casts to
        // binding types.
        this.loginProgress = (ProgressLayoutBinding) bindings[1];
        this.versionInfo = (ImageLabelBinding) bindings[2];
        this.usernameInput = (EditText) bindings[3];
        // The alias is the same object, so text set or read through either name affects one
        // EditText.
        this.userField = this.usernameInput;
        this.passwordInput = (EditText) bindings[4];
        this.passwordField = this.passwordInput;
        this.errorText = (TextView) bindings[5];
        this.errorView = this.errorText;
        this.loginButton = (Button) bindings[6];
        this.adminLoginButton = (Button) bindings[7];
        this.sensepointLabel = (View) bindings[8];
        root.setTag(null);
        // The argument order fixes loginProgress as local field 0 (bit 0x1) and versionInfo as
        // field 1 (bit 0x2); with two includes the full-refresh bit is 0x4.
        containIncludes(this.loginProgress, this.versionInfo);
        setRootTag(root);
        // Sets the dirty flags to 1 << 2 = 0x4 and invalidates both includes, so the next pass
        // binds all three.
        invalidateAll();
    }
}
