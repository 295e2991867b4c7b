package com.ralvenex.myco.smartsense;

import instance.InstanceIds;

import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;

import com.ralvenex.myco.smartsense.util.EventPackageReceiver;
import com.ralvenex.myco.smartsense.util.SmartSensePreferences;

import logging.Logger;

import base.BaseApplication;

import crash.CrashHandler;

public final class SmartSenseApplication extends BaseApplication
{
    public EventPackageReceiver eventPackageReceiver;

    @Override
    public final void onCreate()
    {
        super.onCreate();
        // Constructed before SmartSensePreferences.sharedPreferences is read further down in this
        // method.
        new SmartSensePreferences(this);

        // Configure the logger.
        final Logger.Config loggerSettings = new Logger.Config();
        loggerSettings.enabled = true;
        loggerSettings.limit = 64;
        loggerSettings.fileLogging = false;
        loggerSettings.prefix = "";
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID); // Get the android id
        // The instance key wraps whatever value it already holds. With androidId "abc" and key
        // "K", the result is "SmartSense-abc-K".
        InstanceIds.instanceId = "SmartSense-"+androidId; // Build the instance id
        InstanceIds.instanceKey = "SmartSense-"+androidId+"-"+InstanceIds.instanceKey; // Build the instance key

        // The instance ids are set before the logger is created.
        new Logger(loggerSettings); // Initialize the logging engine
        Logger.Companion.initialize(getApplicationContext(), false);
        // Replaces any default uncaught exception handler installed earlier.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(getApplicationContext()));

        // receive package removal events when unite integration is enabled
        boolean uniteIntegration = SmartSensePreferences.sharedPreferences.getBoolean("unite_integration", false);
        // The receiver is registered only if the preference is true at startup; onTerminate
        // unregisters it if it was.
        if (uniteIntegration){
            eventPackageReceiver = new EventPackageReceiver();
            final IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            intentFilter.addAction(Intent.ACTION_PACKAGE_FULLY_REMOVED);
            // Package broadcasts carry package: URIs, so without this scheme the filter would
            // match none of them.
            intentFilter.addDataScheme("package");
            registerReceiver(eventPackageReceiver, intentFilter);
        }
    }

    @Override
    public final void onTerminate()
    {
        super.onTerminate();

        if (eventPackageReceiver != null) {
            // unregister package event receiver
            unregisterReceiver(eventPackageReceiver);
        }
    }
}
