/*
 * Helpers for handing off to other apps: canResolve checks an intent before it is started, and
 * showMessage reports a message through UiUtils.
 */
package intents;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.ralvenex.myco.smartsense.util.UiUtils;

/** Intents into other apps: whether one can be started, and the message when it cannot. */
public final class IntentUtils {
    private IntentUtils() {
    }

    /** True when an installed activity answers the intent. */
    public static boolean canResolve(Context context, Intent intent) {
        // MATCH_DEFAULT_ONLY counts only activities that accept CATEGORY_DEFAULT, the ones
        // startActivity can reach.
        return context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    /** Shows the message as a toast. */
    public static void showMessage(Context context, String message) {
        UiUtils.showToast(context, message);
    }
}
