/*
 * Builds the explicit intent that opens the common services app's main screen, where the user logs
 * out. It checks whether the public package's activity resolves before picking a package.
 */
package integration;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import intents.IntentUtils;

/**
 * Intents into the Unite common services app, which holds the session when the app is integrated:
 * the user logs out there, and its logout broadcast then closes this app's screens.
 */
public final class CommonServicesIntents {
    private static final String PACKAGE = "com.ralvenex.unitecommonservicesapp";
    private static final String MAIN_ACTIVITY = PACKAGE + ".activities.MainActivity";

    private CommonServicesIntents() {
    }

    /** The common services app's main screen (public package first, then the private one), on top of its task. */
    public static Intent logoutIntent(Context context) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(PACKAGE, MAIN_ACTIVITY));
        // Falls back to the private package whenever the public one has no matching activity; the
        // private one is chosen without checking it.
        if (!IntentUtils.canResolve(context, intent)) {
            intent.setComponent(new ComponentName(PACKAGE + ".private", MAIN_ACTIVITY));
        }
        // NEW_TASK lets a context that is not an activity start it; CLEAR_TOP finishes the
        // activities above an existing main screen and brings that screen forward.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }
}
