package ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.ralvenex.myco.smartsense.login.ui.SplashActivity;
import com.ralvenex.myco.smartsense.util.UiUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Listener to respond to the end of the animation of the splash icon.
 */
public final class SplashAnimatorListener extends AnimatorListenerAdapter {

    public final SplashActivity activity;

    public SplashAnimatorListener (SplashActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Navigate to the next Activity when the Animator has finished.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        super.onAnimationEnd(animation);
        // Animator also reports the end after a cancel, so routing happens then too. A null
        // animation fails the check first.
        UiUtils.routeToStartScreen(activity);
    }
}
