/*
 * One listener class serves both About-screen links, chosen by the index given at construction.
 * Index 0 navigates within the nav graph. Any other index clears the saved server, hands the old
 * address on through a static field and restarts at the login activity.
 */
package app.menu;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.ralvenex.myco.smartsense.R;
import com.ralvenex.myco.smartsense.about.AboutFragment;
import com.ralvenex.myco.smartsense.login.ui.LoginActivity;
import com.ralvenex.myco.smartsense.util.SmartSensePreferences;

import com.ralvenex.myco.smartsense.login.ui.ConfigurationFragment;

/**
 * The About screen's links; caseIndex picks one: 0 the licenses, 1 the change of server (shown
 * with unite_integration only).
 */
public final class FragmentClickListener implements View.OnClickListener {
    public final AboutFragment fragment;
    public final int caseIndex;

    public FragmentClickListener(AboutFragment fragment, int caseIndex) {
        this.fragment = fragment;
        this.caseIndex = caseIndex;
    }

    @Override
    public final void onClick(View view) {
        // Any index other than 0 takes the server-change path below.
        if (caseIndex == 0) {
            NavHostFragment.findNavController(fragment).navigate(R.id.action_aboutFragment_to_licensesFragment);
            return;
        }
        // The stored address moves into the configuration screen's field; the login screen, finding
        // no server, opens that screen.
        SharedPreferences preferences = SmartSensePreferences.Session.getPreferences();
        // Copied before the removal below, so the field still gets the address; when no address is
        // saved, the default passed here is used.
        ConfigurationFragment.pendingServerUrl = preferences.getString("serverUrl", "");
        preferences.edit().remove("serverUrl").apply();
        Activity activity = fragment.requireActivity();
        activity.startActivity(new Intent(activity, LoginActivity.class));
        // Finishing this activity means Back from the login screen does not return to About.
        activity.finish();
    }
}
