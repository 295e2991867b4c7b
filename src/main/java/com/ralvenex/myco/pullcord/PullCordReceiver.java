/*
 * Turns pull-cord attach and detach broadcasts into callbacks on a client listener. `onReceive`
 * filters the two actions and hands a boolean to `dispatchEvent`. That method creates the listener
 * by reflection on first use, from a class name in the app's manifest meta-data, and keeps it in a
 * field for later events. Each event is then posted to the main thread as a `PullCordCallback`.
 */
package com.ralvenex.myco.pullcord;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;

import pullcord.PullCordCallback;
import pullcord.PullCordListener;

/**
 * Broadcast receiver for pull cord integration
 */
public class PullCordReceiver extends BroadcastReceiver
{
    /**
     * Cached listener, null until a lookup in `dispatchEvent` succeeds. It is public, so a
     * listener assigned here directly is used as is and the manifest lookup is skipped.
     */
    public PullCordListener listener;

    /**
     *
     * Handles incoming pull-cord notifications
     *
     * @param context The Context in which the receiver is running
     * @param intent The Intent being received
     */
    @Override
    public final void onReceive(final Context context, final Intent intent)
    {
        // A null intent gives a null action, which matches neither action string, so nothing is
        // dispatched.
        String action = (intent != null) ? intent.getAction() : null;
        boolean attached = "com.ralvenex.myco.pullcord.action.ATTACHED".equals(action);

        if (attached || "com.ralvenex.myco.pullcord.action.DETACHED".equals(action)) {
            // True only for the ATTACHED action; DETACHED passes false.
            dispatchEvent(context, attached);
        }
    }

    /**
     *
     * Dispatches event to pull-cord client (if available).
     *
     * @param context The Context in which the receiver is running
     * @param attached The state of the pull-cord, true if attached, false if detached.
     */

    public final void dispatchEvent(final Context context, final boolean attached)
    {
        // The lookup runs only while no listener is cached. A missing meta-data bundle, an empty
        // class name or a failed instantiation leaves it null, so the lookup is retried on each
        // later event.
        if (this.listener == null) {
            String className = "";

            try {
                ApplicationInfo appInfo = context
                        .getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

                if (appInfo != null && appInfo.metaData != null) {
                    className = appInfo.metaData.getString("com.ralvenex.myco.pullcord.PULLCORD_LISTENER");

                    if (!TextUtils.isEmpty(className)) {
                        // The class needs a public no-argument constructor and must implement
                        // `PullCordListener`; otherwise one of the exceptions caught below is
                        // thrown.
                        this.listener = (PullCordListener) Class.forName(className).getConstructor().newInstance();

                    } else {
                        Log.i(
                                "PullCord", String.format("No %s meta-data defined in manifest. Client will NOT receive pull-cord callbacks.",
                                        "com.ralvenex.myco.pullcord.PULLCORD_LISTENER"));
                    }
                }

            } catch (
                    ClassNotFoundException
                    | ClassCastException
                    | InstantiationException
                    | NoSuchMethodException
                    | InvocationTargetException
                    | PackageManager.NameNotFoundException
                    | IllegalAccessException e) {

                // `className` is still "" here if `getApplicationInfo` itself threw.
                Log.e("PullCord", String.format("Failed to instantiate class \"%s\"\n\n%s", className, e.getMessage()));
                this.listener = null;
            }
        }

        if (this.listener != null) {

            // Posting to the main looper runs the callback on the UI thread, whatever thread calls
            // this, and lets `dispatchEvent` return before the callback runs.
            new Handler(Looper.getMainLooper())
                    .post(new PullCordCallback(attached, this.listener, context));
        }
    }
}
