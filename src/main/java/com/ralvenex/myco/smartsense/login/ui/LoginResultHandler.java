/*
 * Handles the login response for a LoginFragment. On success it hides the progress bar, closes the
 * current activity and starts MainActivity, carrying any "deeplink_uri" extra over as the new
 * intent's data. A failure goes to LoginStateHandler, and other results are ignored.
 */
package com.ralvenex.myco.smartsense.login.ui;

import android.app.Activity;
import android.content.Intent;

import api.ApiResult;

import com.ralvenex.myco.smartsense.main.ui.MainActivity;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

public final class LoginResultHandler extends Lambda implements Function1 {
    public LoginResultHandler(LoginFragment loginFragment) {
        super(1);
        this.host = loginFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        ApiResult result = (ApiResult) obj;
        if (result instanceof ApiResult.Success) {
            host.setProgressVisible(host.getBinding().loginProgress.progressBar, false, false);
            Activity activity = host.getActivity();
            if (activity != null) {
                activity.finish();
            }
            Intent intent = new Intent(host.getContext(), MainActivity.class);

            // requireActivity throws IllegalStateException if the fragment is detached, unlike the
            // null check above.
            Activity hostActivity = host.requireActivity();
            Intent hostIntent = hostActivity.getIntent();
            if(hostIntent.hasExtra("deeplink_uri")) {
                // The extra is read as a Parcelable and becomes the data of the MainActivity
                // intent.
                intent.setData(hostIntent.getParcelableExtra("deeplink_uri"));
            }

            host.startActivity(intent);
        } else if (result instanceof ApiResult.Failure) {
            // A failed version check is reported like a failed login: the progress bar is hidden
            // and the error shown.
            new LoginStateHandler(host).invoke(result);
        }
        return Unit.INSTANCE;
    }

    public final LoginFragment host;
}
