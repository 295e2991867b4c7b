/*
 * Defers a context-bound action until run() is called, with kind choosing the action; only kind 1
 * does anything, sending one broadcast through LocalBroadcastManager, which reaches receivers
 * registered in this process alone.
 */
package tasks;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * A task posted with a context; kind 1 tells the app's screens, by the local broadcast
 * user_logged_in, that a session now exists.
 */
public final class ContextRunnable implements Runnable {
    public final Context context;
    public final int kind;

    public ContextRunnable(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any other kind falls through the switch, and run() then does nothing.
        switch (kind) {
            case 1:
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.ralvenex.myco.smartsense.user_logged_in"));
                break;
        }
    }
}
