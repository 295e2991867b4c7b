/*
 * Reacts to each ApiResult of the API call named in the toast text, on behalf of the main
 * activity. A failure or a success hides the client progress bar. A failure also blanks the stored
 * token and shows a toast carrying the result's message. Any other kind of result, such as
 * loading, passes without effect, and every path returns Unit.
 */
package app.clientdetails;

import android.view.View;

import com.ralvenex.myco.smartsense.main.ui.MainActivity;
import com.ralvenex.myco.smartsense.util.SmartSensePreferences;
import com.ralvenex.myco.smartsense.util.UiUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import api.ApiResult;

public final class ApiResultObserver extends Lambda implements Function1 {
    public final MainActivity activity;

    public ApiResultObserver(MainActivity mainActivity) {
        super(1);
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        ApiResult result = (ApiResult) obj;
        if (result instanceof ApiResult.Failure) {
            this.activity.getBinding().clientsProgress.progressBar.setVisibility(View.GONE);
            // The session ends whatever the server answered (a logged logout has cleared it already).
            SmartSensePreferences.sharedPreferences.edit().putString("token", "").apply();
            String toastText = "API-Call = Uvaloggings/storelogging\nError = " + result.message;
            UiUtils.showToast(this.activity, toastText);
        } else if (result instanceof ApiResult.Success) {
            this.activity.getBinding().clientsProgress.progressBar.setVisibility(View.GONE);
        }
        return Unit.INSTANCE;
    }
}
