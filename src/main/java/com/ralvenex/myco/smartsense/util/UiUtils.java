/*
 * Static helpers for the smart-sense screens: version checks, login and start-screen routing,
 * session-token lookup, status bar coloring, an alert dialog, a device-name check and a toast.
 * Token, routing and color checks read the SharedPreferences held by SmartSensePreferences, so
 * that class must be constructed first. routeToStartScreen opens MainActivity unless
 * unite_integration is set. In that case it needs the external login app's activity to resolve and
 * a session token, taken from preferences or from UserSessionStore. Otherwise it requests login,
 * shows an alert or resets the session.
 */
package com.ralvenex.myco.smartsense.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvenex.myco.smartsense.R;
import com.ralvenex.myco.smartsense.login.ui.LoginActivity;
import com.ralvenex.myco.smartsense.main.ui.MainActivity;
import com.ralvenex.myco.smartsense.util.SmartSensePreferences.Session;
import com.ralvenex.uniteidentityprovider.models.UserAndServers;

import databinding.AlertDialogBinding;
import identity.UserSessionStore;
import app.movement.SetupIntents;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import timber.log.Timber;
import app.clientdetails.ButtonClickListener;

import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

public final class UiUtils {
    public static final UiUtils INSTANCE = new UiUtils();
    /**
     * The simple class name, used as the Timber tag in routeToStartScreen.
     */
    public static final String TAG = UiUtils.class.getSimpleName();

    /**
     * Removes the dots and compares the digits as integers against the range 2.1.0 to 2.2.99,
     * padding with trailing zeros so the lengths match. Example: "2.1.5" gives 2150, which lies
     * between 2100 and 2299. Non-digit text, or a number too large for an int, throws
     * NumberFormatException.
     */
    public static boolean isVersionSupported(String version) {
        boolean supported = true;
        Pattern maxPattern = Pattern.compile("\\.");
        Intrinsics.checkNotNullExpressionValue(maxPattern, "compile(pattern)");

        String maxVersion = maxPattern.matcher("2.2.99").replaceAll("");
        Intrinsics.checkNotNullExpressionValue(maxVersion, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
        Pattern versionPattern = Pattern.compile("\\.");
        Intrinsics.checkNotNullExpressionValue(versionPattern, "compile(pattern)");

        String currentVersion = versionPattern.matcher(version).replaceAll("");
        Intrinsics.checkNotNullExpressionValue(currentVersion, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
        Pattern minPattern = Pattern.compile("\\.");
        Intrinsics.checkNotNullExpressionValue(minPattern, "compile(pattern)");

        String minVersion = minPattern.matcher("2.1.0").replaceAll("");
        Intrinsics.checkNotNullExpressionValue(minVersion, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
        // The minimum takes the maximum's length, so a shorter version is padded to that scale too
        while (minVersion.length() < maxVersion.length()) minVersion = minVersion + "0";
        int versionLength = currentVersion.length();
        int minLength = minVersion.length();
        StringBuilder versionBuilder = new StringBuilder();
        StringBuilder maxVersionBuilder = new StringBuilder();
        int index;
        // Pad the shorter numbers with zeros so they can be compared as integers
        if (minLength > versionLength) {
            versionBuilder.append(currentVersion);
            index = versionLength;

            for (; index < minLength; ++index) {
                versionBuilder.append("0");
            }

            currentVersion = versionBuilder.toString();
            Intrinsics.checkNotNullExpressionValue(currentVersion, "versionBuilder.toString()");
        } else if (versionLength > minLength) {
            versionBuilder.append(minVersion);
            maxVersionBuilder.append(maxVersion);

            for (index = minLength; index < versionLength; ++index) {
                versionBuilder.append("0");
                maxVersionBuilder.append("0");
            }

            minVersion = versionBuilder.toString();
            Intrinsics.checkNotNullExpressionValue(minVersion, "versionBuilder.toString()");
            maxVersion = maxVersionBuilder.toString();
            Intrinsics.checkNotNullExpressionValue(maxVersion, "maxVersionBuilder.toString()");
        }

        if (Integer.parseInt(currentVersion) >= Integer.parseInt(minVersion) &&
                Integer.parseInt(currentVersion) <= Integer.parseInt(maxVersion)) {
            return supported;
        } else {
            supported = false;
            return supported;
        }
    }

    /**
     * Whether the version's dotted numbers come before major.minor, compared part by part as
     * numbers, so 2.10 comes after 2.2. A missing or non-numeric part counts as 0.
     */
    public static boolean isVersionBelow(String version, int major, int minor) {
        // Example: "2.1.7" against 2, 2: the first parts are equal, then 1 differs from 2 and is
        // smaller, so the result is true. "3" against 2, 2 returns false at the first part.
        String[] parts = version.split("\\.");
        int[] bound = { major, minor };
        for (int index = 0; index < bound.length; index++) {
            Integer part = index < parts.length ? StringsKt.toIntOrNull(parts[index]) : null;
            int number = part != null ? part : 0;
            if (number != bound[index]) {
                return number < bound[index];
            }
        }
        // Both parts equal, as with "2.2.5" against 2, 2, so the version is not below; parts after
        // the second are never looked at.
        return false;
    }

    public static void startLoginActivity(UiUtils utils, Context context, boolean sessionExpired, Uri uri, int mask) {
        // Mask bit 2 replaces sessionExpired with false and bit 4 replaces uri with Uri.EMPTY. The
        // handleIntent overloads use this so a null uri is swapped out before the null check
        // below.
        if ((mask & 2) != 0) {
            sessionExpired = false;
        }

        if ((mask & 4) != 0) {
            uri = Uri.EMPTY;
            Intrinsics.checkNotNullExpressionValue(uri, "EMPTY");
        }

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK allows a non-Activity context to start the screen, and CLEAR_TASK removes the
        // task's existing activities so Back cannot return to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("session_expired", sessionExpired);
        // Uri.EMPTY stands for no deeplink, so LoginActivity gets a deeplink_uri extra only for a
        // real uri.
        if (!Intrinsics.areEqual(uri, Uri.EMPTY)) {
            intent.putExtra("deeplink_uri", uri);
        }
        context.startActivity(intent);
        // A calling Activity is finished as well, leaving the login screen alone in the task.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /** Opens the login screen (the Kotlin callers' forms of startLoginActivity). */
    public static void handleIntent(Context context) {
        // Mask 6 sets both bits, so sessionExpired is false and no deeplink extra is added.
        startLoginActivity(INSTANCE, context, false, null, 6);
    }

    /** A null uri means no deeplink. */
    public static void handleIntent(Context context, boolean sessionExpired, Uri uri) {
        startLoginActivity(INSTANCE, context, sessionExpired, uri, uri == null ? 4 : 0);
    }

    public static void routeToStartScreen(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        SharedPreferences preferences = Session.getPreferences();
        // A missing flag reads as false and takes the direct MainActivity path.
        boolean uniteIntegration = preferences.getBoolean("unite_integration", false);
        String tag = TAG;
        if (!uniteIntegration) {
            activity.startActivity(new Intent(activity, MainActivity.class));
            Intrinsics.checkNotNullExpressionValue(tag, "TAG");
            Timber.tag(tag).d("UI -> Starting MainActivity");
            activity.finish();
        } else {
            Intrinsics.checkNotNullExpressionValue(tag, "TAG");
            Timber.tag(tag).d("UI -> Starting MainActivity");
            Intent csaLoginIntent = new Intent();
            csaLoginIntent.setComponent(new ComponentName("com.ralvenex.unitecommonservicesapp", "com.ralvenex.unitecommonservicesapp.activities.LoginActivity"));
            boolean csaInstalled;
            // Installed means the package manager resolves at least one activity for this explicit
            // component of the external login app.
            if (activity.getPackageManager().queryIntentActivities(csaLoginIntent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
                csaInstalled = true;
            } else {
                csaInstalled = false;
            }

            if (hasSessionToken() && csaInstalled) {
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
            } else if (csaInstalled) {
                try {
                    // Used when the app is installed but no token is stored locally: a token found
                    // in UserSessionStore is copied into preferences before routing again.
                    UserAndServers userAndServers = UserSessionStore.getUserAndServers(activity);
                    if ((userAndServers != null ? userAndServers.sessionToken : null) != null) {
                        String sessionToken = userAndServers.sessionToken;
                        Intrinsics.checkNotNullExpressionValue(sessionToken, "userAndServers.sessionToken");
                        Session.getPreferences().edit().putString("token", sessionToken).apply();
                        // apply updates the in-memory preferences at once, so this second call
                        // sees hasSessionToken true and opens MainActivity. It recurses at most
                        // once while the app stays installed.
                        routeToStartScreen(activity);
                    } else {
                        SetupIntents.requestLogin(activity);
                    }
                } catch (Exception exception) {
                    // An exception without a message is shown by its class name.
                    String msg = exception.getMessage() != null ? exception.getMessage() : exception.toString();
                    showAlertDialog(activity, msg);
                }
            } else {
                String notInstalledMessage = activity.getString(R.string.csa_not_installed);
                Intrinsics.checkNotNullExpressionValue(notInstalledMessage, "activity.getString(com.a\u2026string.csa_not_installed)");
                showAlertDialog(activity, notInstalledMessage);
                // resetSession runs after the alert is requested. It writes unite_integration back
                // only when AppConfig.preset is empty, so only then does the next call take this
                // branch again.
                Session.resetSession();
            }
        }

    }

    public static boolean hasSessionToken() {
        boolean empty;
        SharedPreferences preferences = SmartSensePreferences.sharedPreferences;
        if (preferences == null) {
            // Throws until SmartSensePreferences has been constructed once.
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            throw null;
        }
        String token = preferences.getString("token", "");
        // A null or empty token both count as no session.
        if (token != null && token.length() != 0) {
            empty = false;
        } else {
            empty = true;
        }
        // Equivalent to !empty.
        return empty ^ true;
    }

    public static void applyStatusBarColor(Activity activity, int deepLinkMode) {
        int errorColor = R.color.red;
        int nfcScanColor = R.color.nfc_scan_status_bar;
        int primaryDarkColor = R.color.colorPrimaryDark;
        int nodeColor = R.color.node_status_bar;
        Intrinsics.checkNotNullParameter(activity, "activity");
        // setStatusBarColor has no effect without it.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        Window window = activity.getWindow();
        String serverUrl;
        // Modes 2 and 3 choose fixed colors without reading preferences; any other value decides
        // by the stored server URL.
        if (deepLinkMode == 2)
        {
            window.setStatusBarColor(ResourcesCompat.getColor(activity.getResources(), errorColor, null));
        } else if (deepLinkMode == 3)
        {
            window.setStatusBarColor(ResourcesCompat.getColor(activity.getResources(), nfcScanColor, null));
        } else {
            SharedPreferences preferences = SmartSensePreferences.sharedPreferences;
            if (preferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                throw null;
            }
            serverUrl = preferences.getString("serverUrl", "");
            Intrinsics.checkNotNull(serverUrl);
            if (StringsKt.contains(serverUrl, ":1880", false)) {
                window.setStatusBarColor(ResourcesCompat.getColor(activity.getResources(), nodeColor, null));
            } else {
                window.setStatusBarColor(ResourcesCompat.getColor(activity.getResources(), primaryDarkColor, null));
            }
        }

    }

    public static void showAlertDialog(Activity activity, String message) {

        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout is inflated without a parent because the dialog becomes its only holder
        // through setContentView.
        ViewDataBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(activity),
                R.layout.alert_dialog,
                null, false);
        Intrinsics.checkNotNullExpressionValue(binding,
                "inflate(\n            Lay\u2026og, null, false\n        )");

        AlertDialogBinding alertDialogBinding = (AlertDialogBinding) binding;

        dialog.setContentView(alertDialogBinding.getRoot());
        alertDialogBinding.messageView.setText(message);
        // The OK button's behavior comes from ButtonClickListener, which gets the dialog, the
        // value 2 and the activity.
        alertDialogBinding.okButton.setOnClickListener(new ButtonClickListener(dialog, 2, activity));
        // Showing a dialog on a finishing activity would attach a window to an activity that is
        // going away, so it is skipped and the message is dropped.
        if (!activity.isFinishing())
            dialog.show();
    }

    public static boolean hasPendantDevice(List devices) {
        Intrinsics.checkNotNullParameter(devices, "<this>");
        if (!devices.isEmpty()) {
            Iterator iterator = devices.iterator();
            String device;
            while(true) {
                if (iterator.hasNext()) {
                    // Every element is cast to String, so a list holding any other type throws
                    // ClassCastException here.
                    device = (String) iterator.next();
                    // Case-sensitive prefix match: "Pendant 3" matches, "pendant 3" does not. The
                    // first match ends the loop with true.
                    if (!StringsKt.startsWith(device, "Pendant", false)) {
                        continue;
                    }
                    break;
                }

                // Reached only when the iterator runs out without a match.
                return false;
            }
            return true;
        }

        return false;
    }

    /**
     * Display toast message
     *
     * @param context Activity context.
     * @param text    Content for Toast message.
     */
    public static void showToast(Context context, String text) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(text, "text");
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        // Centered on screen instead of the default bottom position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
