package com.ralvenex.unitecommonservicesapp;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the Unite common services app (another app, not served), written from SmartSense's
 * calls: its package names, its two activities (activities.LoginActivity, activities.MainActivity),
 * its content provider (provider.CommonServicesProvider, authority
 * com.ralvenex.unitecommonappservices.provider) and the broadcasts it sends when its user logs in
 * or out. A test (or the start command) installs it in Robolectric as Android would install the
 * other app: the package with its activities in the package manager, the provider under its
 * authority.
 */
public final class CommonServices {
    public static final String PACKAGE = "com.ralvenex.unitecommonservicesapp";
    public static final String AUTHORITY = "com.ralvenex.unitecommonappservices.provider";
    public static final String USER_LOG_IN = PACKAGE + ".user_logIn";
    public static final String USER_LOGGED_OUT = PACKAGE + ".user_logged_out";
    /** The app the broadcasts are addressed to (implicit broadcasts reach no manifest receiver). */
    public static final String SMARTSENSE = "com.ralvenex.myco.smartsense";

    private CommonServices() {}

    /** Tells SmartSense that the Unite user logged in, with the session token. */
    public static void sendLogIn(Context context, String sessionToken) {
        context.sendBroadcast(new Intent(USER_LOG_IN).setPackage(SMARTSENSE).putExtra("sessionToken", sessionToken));
    }

    /** Tells SmartSense that the Unite user logged out. */
    public static void sendLoggedOut(Context context) {
        context.sendBroadcast(new Intent(USER_LOGGED_OUT).setPackage(SMARTSENSE));
    }
}
