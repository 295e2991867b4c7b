/*
 * Checks application start-up under Robolectric. The runner's own onCreate has already run with
 * unite_integration unset. That first pass must leave no package receiver, must install
 * CrashHandler as the default uncaught-exception handler, and must send Logger output to logcat,
 * where ShadowLog captures it. The test then stores an Android id and sets the flag, and calls
 * onCreate a second time. That second pass must derive the instance id and key from the Android id
 * and register the app's receiver for removed packages.
 */
package com.ralvenex.myco.smartsense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;

import com.ralvenex.myco.smartsense.util.SmartSensePreferences;

import crash.CrashHandler;
import instance.InstanceIds;
import logging.Logger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;

/** App start: ids from the Android id, the logger, the crash handler, the package receiver. */
@RunWith(RobolectricTestRunner.class)
public class SmartSenseApplicationTest {
    @Test
    public void onCreateSetsIdsStartsLoggingInstallsCrashHandlerAndPackageReceiver() {
        // Robolectric started the app as Android would: unite_integration unset, so no receiver.
        SmartSenseApplication app = (SmartSenseApplication) RuntimeEnvironment.getApplication();
        assertNull(app.eventPackageReceiver);
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        Logger.tag("Start").info("logger is up");
        assertEquals("logger is up", ShadowLog.getLogsForTag("Start").get(0).msg);

        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "abc");
        SmartSensePreferences.sharedPreferences.edit().putBoolean("unite_integration", true).commit();
        // The second onCreate reads the id and flag written just above. With Android id abc, the
        // instance id is SmartSense-abc, and the key starts with that id plus a dash.
        app.onCreate();

        assertEquals("SmartSense-abc", InstanceIds.instanceId);
        assertTrue(InstanceIds.instanceKey, InstanceIds.instanceKey.startsWith("SmartSense-abc-"));
        boolean registered = false;
        // A wrapper only counts if it is the app's own receiver and filters package removals with
        // the package scheme. The |= keeps a match once any wrapper has given one.
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            registered |= wrapper.broadcastReceiver == app.eventPackageReceiver
                    && wrapper.intentFilter.hasAction(Intent.ACTION_PACKAGE_REMOVED)
                    && wrapper.intentFilter.hasDataScheme("package");
        }
        assertTrue(registered);
    }
}
