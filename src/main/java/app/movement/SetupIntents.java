/*
 * Builds the explicit intent for another app's login activity and starts it for a result, so the
 * calling activity hears back in onActivityResult.
 */
package app.movement;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/** The Unite login that the screens share. */
public final class SetupIntents {
    private SetupIntents() {}

    /** Opens the Unite common services app's login screen, where the Unite session is made. */
    public static Intent getSetupIntent(Context context) {
        Intent intent = new Intent();
        // An explicit component reaches one app only, and startActivity throws
        // ActivityNotFoundException when that app is not installed.
        intent.setComponent(new ComponentName("com.ralvenex.unitecommonservicesapp", "com.ralvenex.unitecommonservicesapp.activities.LoginActivity"));
        return intent;
    }

    /** Asks the common services app for a login; request 1 comes back to the activity (cancel ends it). */
    public static void requestLogin(Activity activity) {
        activity.startActivityForResult(getSetupIntent(activity), 1);
    }
}
