/*
 * Reacts to two broadcast session actions. On logout it resets the stored session and relays the
 * event as an in-app local broadcast. On login it stores the token from the "sessionToken" extra
 * and, if no session existed before, posts a ContextRunnable to the main thread one second later.
 * Intents with no action or another action are only logged.
 */
package com.ralvenex.myco.smartsense.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ralvenex.myco.smartsense.util.SmartSensePreferences;
import com.ralvenex.myco.smartsense.util.UiUtils;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger;

import tasks.ContextRunnable;

public final class LoginBroadcastReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null intent logs "LoginReceiver null" and then does nothing.
        String message = "LoginReceiver " + (intent == null ? null : intent.getAction());
        Intrinsics.checkNotNullParameter(message, "message");
        Logger.tag("LoginBroadcastReceiver").debug(message);
        String action = intent == null ? null : intent.getAction();
        if (action != null) {
            // The cases are the hash codes of the two actions.
            switch (action.hashCode()) {
                case -1720862694:
                    // The equals check keeps out any other action sharing this hash code; a
                    // mismatch falls through to the break below.
                    if (action.equals("com.ralvenex.unitecommonservicesapp.user_logged_out")) {
                        SmartSensePreferences.Session.resetSession();

                        // The local relay needs a context; without one only the session reset
                        // happens.
                        if(context != null) {
                            Intent loggedOut = new Intent("com.ralvenex.myco.smartsense.user_logged_out");
                            LocalBroadcastManager.getInstance(context).sendBroadcast(loggedOut);
                        }
                        break;
                    }

                    break;
                case 1183692000:
                    if (action.equals("com.ralvenex.unitecommonservicesapp.user_logIn")) {
                        //if intent object contains extra with key 'sessionToken', its value can be retrieved by calling getStringExtra("sessionToken")

                        boolean alreadyLoggedIn = UiUtils.hasSessionToken();

                        // alreadyLoggedIn was read before the new token is written, so it reflects
                        // the session state from before this broadcast.
                        String sessionToken = intent.getStringExtra("sessionToken");

                        //sessionToken can be null
                        if(sessionToken != null)
                        {
                            SharedPreferences preferences = SmartSensePreferences.sharedPreferences;
                            if (preferences == null) {
                                // This call always throws, so throw null is never reached.
                                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                                throw null;
                            }
                            preferences.edit().putString("token", sessionToken).apply();
                        }

                        // A login while a session already exists stops after storing the token,
                        // with no delayed runnable.
                        if(alreadyLoggedIn)
                        {
                            break;
                        }

                        Handler mainHandler = new Handler(Looper.getMainLooper());
                        // The runnable runs on the main looper after 1000 ms, whichever thread
                        // delivered the broadcast.
                        mainHandler.postDelayed(new ContextRunnable(context, 1), 1000);
                        break;
                    }
                    break;
            }
        }
    }
}
