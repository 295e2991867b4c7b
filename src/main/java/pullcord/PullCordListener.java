package pullcord;

import android.content.Context;

/**
 * Receives pull-cord events. The implementing class is named in the manifest meta-data
 * com.ralvenex.myco.pullcord.PULLCORD_LISTENER and needs a public no-argument constructor.
 * Both methods are called on the main thread.
 */
public interface PullCordListener
{
    /** Called when the pull cord is attached. */
    void onPullCordAttached(Context context);

    /** Called when the pull cord is detached. */
    void onPullCordDetached(Context context);
}
