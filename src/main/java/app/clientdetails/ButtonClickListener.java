/*
 * One click listener class serves three buttons, chosen by kind, with two untyped slots, target
 * and argument, whose types depend on kind. Kind 0 forwards a client item to a client-click
 * listener. Kind 1 shows the filter search hint as a toast in the search view's context and hides
 * the main activity's toolbar. Any other kind dismisses a dialog and then finishes the activity,
 * removing its task.
 */
package app.clientdetails;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import com.ralvenex.myco.smartsense.R;
import com.ralvenex.myco.smartsense.main.ui.ClientListAdapter;
import com.ralvenex.myco.smartsense.main.ui.MainActivity;
import com.ralvenex.myco.smartsense.networking.model.AssignedClientForNurse;
import com.ralvenex.myco.smartsense.util.UiUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonClickListener implements View.OnClickListener {
    /**
     * Must match kind: AssignedClientForNurse for 0, MainActivity for 1, Activity otherwise; a
     * mismatch throws ClassCastException on click, not at construction.
     */
    public final Object argument;
    public final int kind;
    /**
     * Must match kind: OnClientClickListener for 0, SearchView for 1, Dialog otherwise.
     */
    public final Object target;

    public ButtonClickListener(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View ignore) {
        switch (kind) {
            case 0: {
                ClientListAdapter.OnClientClickListener onClientClickListener = (ClientListAdapter.OnClientClickListener) target;
                AssignedClientForNurse assignedClientForNurse = (AssignedClientForNurse) argument;
                // These checks throw before any action if either slot was built with null; the
                // quoted names only label the error.
                Intrinsics.checkNotNullParameter(onClientClickListener, "$listener");
                Intrinsics.checkNotNullParameter(assignedClientForNurse, "$item");
                onClientClickListener.onClientClick(assignedClientForNurse);
                return;
            }
            case 1: {
                SearchView searchView = (SearchView) target;
                MainActivity mainActivity = (MainActivity) argument;
                Intrinsics.checkNotNullParameter(searchView, "$this_apply");
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Context context = searchView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                String searchInfo = mainActivity.getString(R.string.filter_search_info);
                Intrinsics.checkNotNullExpressionValue(searchInfo, "getString(R.string.filter_search_info)");
                UiUtils.showToast(context, searchInfo);
                mainActivity.setToolbarVisible(false);
                return;
            }
            default: {
                Dialog dialog = (Dialog) target;
                Activity activity = (Activity) argument;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                // The dialog is dismissed before the activity finishes, so it is not left attached
                // to a finishing window.
                dialog.dismiss();
                activity.finishAndRemoveTask();
                return;
            }
        }
    }
}
