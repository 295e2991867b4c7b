/*
 * Android service that builds a SupervisionMonitor when created and returns it as the binder to
 * each client that binds. onCreate reads an optional class name from the app's manifest meta-data
 * and creates that class through its public no-argument constructor. It passes the result to the
 * monitor as its SupervisionListener. A missing entry, or a failure to load, construct or cast the
 * class, leaves the listener null and is only logged. onDestroy drops the monitor.
 */
package com.ralvenex.myco.supervision;

import android.app.Service;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import supervision.SupervisionListener;
import supervision.SupervisionMonitor;

import java.lang.reflect.InvocationTargetException;

public class SupervisionMonitorService extends Service {
    private static final String TAG = "MonitorService";
    public SupervisionMonitor monitor;

    @Override
    public void onCreate() {
        super.onCreate();
        SupervisionListener customListener = null;
        String listenerClassName = "";

        try {
            PackageManager pm = getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null && appInfo.metaData != null) {
                // The named class must be public, have a public no-argument constructor and
                // implement SupervisionListener. Otherwise one of the exceptions caught below is
                // logged.
                listenerClassName = appInfo.metaData.getString("com.ralvenex.myco.supervision.SUPERVISION_LISTENER");
                if (!TextUtils.isEmpty(listenerClassName)) {
                    customListener = (SupervisionListener)Class.forName(listenerClassName).
                            getConstructor().newInstance();
                } else {
                    Log.i(TAG, String.format("No %s meta-data defined in manifest. " +
                            "Client will NOT receive supervision callbacks.",
                            "com.ralvenex.myco.supervision.SUPERVISION_LISTENER"));
                }
            }
        } catch (InstantiationException
                | InvocationTargetException
                | NoSuchMethodException
                | PackageManager.NameNotFoundException
                | IllegalAccessException
                | ClassNotFoundException
                | ClassCastException e) {
            Log.e(TAG, String.format("Failed to instantiate class \"%s\"\n\n%s", listenerClassName, e.getMessage()));
        }
        // Runs whether or not a listener was created, so binding works even when no callbacks are
        // delivered.
        monitor = new SupervisionMonitor(this, customListener);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The monitor itself is the IBinder handed to clients. After onDestroy this field is null.
        return monitor;
    }


    @Override
    public void onDestroy() {
        monitor = null;
        super.onDestroy();
    }
}
