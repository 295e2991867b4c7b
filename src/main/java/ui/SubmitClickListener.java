/*
 * Validates and saves the server address typed on the configuration screen, then starts a version
 * check. The check's single LiveData feeds two observers: one restores the earlier address on
 * failure, the other hands the result to the fragment's handler.
 */
package ui;

import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import androidx.lifecycle.LiveData;

import api.ApiResult;

import com.ralvenex.myco.smartsense.login.LoginViewModel;
import com.ralvenex.myco.smartsense.login.ui.ConfigurationFragment;
import com.ralvenex.myco.smartsense.login.ui.ConfigureCallbackObserver;
import com.ralvenex.myco.smartsense.login.ui.ConfigureResultHandler;
import com.ralvenex.myco.smartsense.util.SmartSensePreferences;

import java.util.Arrays;

import app.login.LoginRepository;

/**
 * caseIndex 0: Submit on the server configuration screen (target ConfigurationFragment). An http
 * or https address is stored as serverUrl, ending in '/', and the server's version is checked;
 * ConfigureResultHandler goes on from there. A failed check (other than 401) puts back the address
 * stored before it, none on a first start. Any other address shows the URL error.
 */
public final class SubmitClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final Object target;

    public SubmitClickListener(int caseIndex, Object element) {
        this.caseIndex = caseIndex;
        target = element;
    }

    @Override
    public void onClick(View view) {
        switch (caseIndex) {
            case 0: {
                ConfigurationFragment fragment = (ConfigurationFragment) target;
                String url = fragment.getBinding().inputField.getText().toString();
                Uri uri = Uri.parse(url);
                // Cleared on every attempt, including one that is then rejected below.
                fragment.errorCode = 0;
                // An entry with no scheme, such as a bare host name, parses to a null scheme and
                // fails the list check; an entry with an allowed scheme but no host fails the
                // second test.
                if (!Arrays.asList(ConfigurationFragment.ALLOWED_SCHEMES).contains(uri.getScheme()) || uri.getHost() == null) {
                    fragment.showUrlError(true);
                    return;
                }
                fragment.getBinding().progressLayout.progressBar.setVisibility(View.VISIBLE);
                // An address typed without a final slash gets one, so a path ending in /api is
                // stored ending in /api/.
                if (!url.endsWith("/")) {
                    url = url + "/";
                }
                SharedPreferences preferences = SmartSensePreferences.Session.getPreferences();
                // The value saved before this attempt, read before it is overwritten; it is null
                // on a first start.
                String storedUrl = preferences.getString("serverUrl", null);
                // Saved before the check starts, so the check is sent to the new address.
                preferences.edit().putString("serverUrl", url).apply();
                LoginRepository repository = ((LoginViewModel) fragment.viewModel.getValue()).repository;
                LiveData<ApiResult<String>> check = repository.checkBackendVersion();
                check.observe(fragment.getViewLifecycleOwner(), result -> {
                    // Success and a 401 Failure both keep the new address. putString with null
                    // removes the key, so a failure on a first start leaves no address stored.
                    if (result instanceof ApiResult.Failure && result.statusCode != 401) {
                        preferences.edit().putString("serverUrl", storedUrl).apply();
                    }
                });
                // Registered second on the same LiveData. Both observers follow the view
                // lifecycle, so neither hears results after the view is destroyed.
                check.observe(fragment.getViewLifecycleOwner(),
                        new ConfigureCallbackObserver(new ConfigureResultHandler(fragment)));
                return;
            }
        }
    }
}
