/*
 * Keeps the app's private "smart_sense_preferences" SharedPreferences in a static field that the
 * constructor sets, and Session reads it through getPreferences. Session.resetSession removes the
 * stored login keys. If AppConfig.preset is empty, it then writes back the server URL, ending in a
 * slash, and the unite_integration flag.
 */
package com.ralvenex.myco.smartsense.util;

import android.content.Context;
import android.content.SharedPreferences;

import config.AppConfig;

import kotlin.jvm.internal.Intrinsics;

public final class SmartSensePreferences {
    /**
     * Static and shared by every caller, so the most recently built SmartSensePreferences wins.
     * UiUtils also reads this field directly.
     */
    public static SharedPreferences sharedPreferences;

    /**
     * Must run before any Session or UiUtils preference access, or those calls throw
     * UninitializedPropertyAccessException.
     */
    public SmartSensePreferences(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences preferences = context.getSharedPreferences("smart_sense_preferences", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(preferences, "context.getSharedPrefere\u2026FS, Context.MODE_PRIVATE)");
        sharedPreferences = preferences;
    }

    public static final class Session {

        public static void resetSession() {
            // Both values are read before the removal below, because the removal deletes them.
            String serverUrl = getPreferences().getString("serverUrl", "");
            Intrinsics.checkNotNull(serverUrl);
            SharedPreferences preferences = getPreferences();
            boolean uniteIntegration = preferences.getBoolean("unite_integration", false);
            getPreferences().edit().remove("token").remove("username").
                    remove("serverUrl").remove("role").remove("department").remove("nurse_presence_capability").remove("unite_integration").remove("full_name").apply();
            boolean condition;
            if (AppConfig.preset.length() == 0) {
                condition = true;
            } else {
                condition = false;
            }

            // Keep the server settings unless a preset value is configured
            if (condition) {
                String newServerUrl;
                if (serverUrl.length() > 0) {
                    condition = true;
                } else {
                    condition = false;
                }

                if (condition && serverUrl.charAt(serverUrl.length() - 1) != '/') {
                    newServerUrl = serverUrl + "/";
                } else {
                    newServerUrl = serverUrl;
                }

                getPreferences().edit().putString("serverUrl", newServerUrl).
                        apply();
                getPreferences().edit().putBoolean("unite_integration", uniteIntegration).
                        apply();
            }

        }

        public static SharedPreferences getPreferences() {
            SharedPreferences preferences = SmartSensePreferences.sharedPreferences;
            if (preferences == null) {
                // Kotlin's helper throws here; the throw null after it only satisfies the
                // compiler's flow check.
                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                throw null;
            }
            return preferences;
        }

    }
}
