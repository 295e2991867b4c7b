/*
 * Runs Hilt injection for a LoginActivity when its context becomes available: it fetches the
 * activity's generated component, casts it to LoginActivityInjector and calls inject.
 */
package ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.ralvenex.myco.smartsense.login.ui.LoginActivity;

/** Listener that injects the {@link LoginActivity} once its context becomes available.
 */
public final class ActivityContextAvailableListener implements OnContextAvailableListener {

    public final InjectableActivity activity;

    public ActivityContextAvailableListener(InjectableActivity injectableActivity) {
        activity = injectableActivity;
    }

    /**
     * Add inject sequence.
     */
    @Override
    public void onContextAvailable(Context context) {
        // The activity's injected flag turns repeat callbacks into no-ops, so injection happens at
        // most once per activity.
        if (!activity.injected) {
            activity.injected = true;
            LoginActivityInjector injector = (LoginActivityInjector) activity.generatedComponent();
            LoginActivity loginActivity = (LoginActivity) activity;
            injector.inject();
        }
    }
}
