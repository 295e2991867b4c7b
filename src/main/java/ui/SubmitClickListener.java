package ui;

import android.net.Uri;
import android.view.View;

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
 * ConfigureResultHandler goes on from there. Any other address shows the URL error.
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
                fragment.errorCode = 0;
                if (!Arrays.asList(ConfigurationFragment.ALLOWED_SCHEMES).contains(uri.getScheme()) || uri.getHost() == null) {
                    fragment.showUrlError(true);
                    return;
                }
                fragment.getBinding().progressLayout.progressBar.setVisibility(View.VISIBLE);
                if (!url.endsWith("/")) {
                    url = url + "/";
                }
                SmartSensePreferences.Session.getPreferences().edit().putString("serverUrl", url).apply();
                LoginRepository repository = ((LoginViewModel) fragment.viewModel.getValue()).repository;
                repository.checkBackendVersion().observe(fragment.getViewLifecycleOwner(),
                        new ConfigureCallbackObserver(new ConfigureResultHandler(fragment)));
                return;
            }
        }
    }
}
