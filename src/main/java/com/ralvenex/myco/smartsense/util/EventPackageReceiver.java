package com.ralvenex.myco.smartsense.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralvenex.myco.smartsense.util.SmartSensePreferences.Session;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import timber.log.Timber;

/*
Class detects whenever Unite is uninstalled and log out the user session
 */
public final class EventPackageReceiver  extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent fails both action checks, so the calls on intent below only run for a
        // non-null intent with one of these two removal actions.
        if (Intrinsics.areEqual("android.intent.action.PACKAGE_REMOVED", intent != null ? intent.getAction() : null) ||
                Intrinsics.areEqual("android.intent.action.PACKAGE_FULLY_REMOVED", intent != null ? intent.getAction() : null)) {

             // Only the removal of this one package ends the session; removals of any other
             // package are ignored.
             if (!StringsKt.startsWith(intent.getDataString(), "package:com.ralvenex.unitecommonservicesapp", false)) {
                 //If the removed package is not "com.ralvenex.unitecommonservicesapp" we simply return
                 return;
             }
            Timber.tag("EventPackageReceiver").d("onReceive "+intent.getAction() + " "+intent.getDataString());
            //the user has uninstalled the package. The session should immediately be ended.

            //to see if the user is logged in
            if (UiUtils.INSTANCE.hasSessionToken()) {
                Session.resetSession();
                Intrinsics.checkNotNull(context);
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.ralvenex.myco.smartsense.user_logged_out"));
            }
        }

    }
}
