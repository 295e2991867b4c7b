/*
 * Handles dialog button presses for three screens and picks the action by the case index given at
 * construction. Index 0 closes the login task, 1 logs the user out from the main screen, and any
 * other value writes back log settings held by a LogSettingsDialogFragment. The target is cast to
 * the type each case expects, so the index and the target must be paired to match.
 */
package ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.lifecycle.LiveData;

import com.ralvenex.myco.smartsense.R;
import com.ralvenex.myco.smartsense.login.ui.LoginActivity;
import com.ralvenex.myco.smartsense.main.ClientViewModel;
import com.ralvenex.myco.smartsense.main.ui.MainActivity;
import com.ralvenex.myco.smartsense.main.ui.ObserverAdapter;
import com.ralvenex.myco.smartsense.networking.model.LoggingInfo;
import com.ralvenex.myco.smartsense.util.SmartSensePreferences;
import com.ralvenex.myco.smartsense.util.UiUtils;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger;
import logging.LoggerSettings;

import app.clientdetails.ApiResultObserver;
import app.settings.LogSettingsDialogFragment;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick; 0 and 1 are specific, and every other value falls into the
     * default branch.
     */
    public final int caseIndex;

    /**
     * Must be a LoginActivity for index 0, a MainActivity for 1 and a LogSettingsDialogFragment
     * otherwise, or the cast in onClick throws ClassCastException.
     */
    public final Object target;

    public DialogClickListener(int caseIndex, Object element) {
        this.caseIndex = caseIndex;
        target = element;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        switch (caseIndex) {
            case 0: {
                LoginActivity activity = (LoginActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The toast is shown from the activity before it closes, and finishAndRemoveTask
                // also removes the task from the recents list.
                String message = activity.getString(R.string.stop);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.stop)");
                UiUtils.showToast(activity, message);
                activity.finishAndRemoveTask();
                return;
            }
            case 1: {
                MainActivity activity = (MainActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                dialog.dismiss();
                Logger.tag("MainActivity").d("UI -> logout confirmed");
                // Shows the loading view while logout runs.
                activity.getBinding().clientsProgress.progressBar.setVisibility(View.VISIBLE);
                ClientViewModel model = activity.getViewModel();
                SharedPreferences preferences = SmartSensePreferences.sharedPreferences;
                // The shared preferences must be initialised before logout; otherwise an
                // uninitialized-property exception is thrown.
                if (preferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
                // A missing username is sent as the empty string rather than null.
                String username = preferences.getString("username", "");
                Intrinsics.checkNotNull(username);
                // The logout request carries fixed values plus the stored username, and its result
                // comes back as LiveData.
                LiveData data = model.logout(new LoggingInfo("Logout", 0, "0", "Confirmed logout", username));
                ApiResultObserver handler = new ApiResultObserver(activity);
                // Not bound to this activity, which finishes right after LoginActivity is started:
                // the answer is still handled (and the call not cancelled) once it is gone.
                data.observeForever(new ObserverAdapter(handler));
                // LoginActivity is started before this activity finishes, so the user ends up on
                // the login screen once the main screen is gone.
                activity.startActivity(new Intent(activity, LoginActivity.class));
                Logger.tag("MainActivity").info("UI -> Starting LoginActivity");
                activity.finish();
                return;
            }
            default: {
                // Restore the previous url and log file size and close the dialog
                LogSettingsDialogFragment fragment = (LogSettingsDialogFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Both singleton reads fail with an uninitialized-property exception if
                // LoggerSettings.instance was never set.
                LoggerSettings settings = LoggerSettings.instance;
                if (settings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("instance");
                    throw null;
                }
                String url = fragment.url;
                Intrinsics.checkNotNullParameter(url, "<set-?>");
                settings.url = url;
                LoggerSettings current = LoggerSettings.instance;
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("instance");
                    throw null;
                }
                current.logFileSize = fragment.logFileSize;
                fragment.dismiss();
                return;
            }
        }
    }
}
