/*
 * Freezes one pull-cord event as a Runnable. The attached flag, listener and context are fixed at
 * construction, and run() calls exactly one listener method with that context, so whichever thread
 * runs it decides where the callback happens.
 */
package pullcord;

import android.content.Context;

/**
 * Hands one pull-cord event to the listener; posted to the main thread by PullCordReceiver.
 */
public final class PullCordCallback implements Runnable
{
    private final boolean attached;
    private final PullCordListener listener;
    private final Context context;

    public PullCordCallback(boolean attached, PullCordListener listener, Context context)
    {
        this.attached = attached;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void run()
    {
        if (this.attached) {
            this.listener.onPullCordAttached(this.context);
        } else {
            this.listener.onPullCordDetached(this.context);
        }
    }
}
