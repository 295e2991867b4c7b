/*
 * Hands each touch-exploration change to a new app.access.TouchExplorationListener built around
 * this callback.
 */
package callback;

import androidx.core.view.accessibility.AccessibilityManagerCompat;

import app.access.TouchExplorationListener;

/**
 * Stand-in for the touch-exploration listener of a newer Material dropdown end icon (Material 1.4.0,
 * the version served here, has none): it carries its delegate as target and hands each change on to
 * the project's app.access.TouchExplorationListener, which holds that listener's logic.
 */
public final class DelegatingCallback implements AccessibilityManagerCompat.TouchExplorationStateChangeListener {
    public final Object target;

    public DelegatingCallback(Object target) {
        this.target = target;
    }

    @Override
    public void onTouchExplorationStateChanged(boolean enabled) {
        new TouchExplorationListener(this).onTouchExplorationStateChanged(enabled);
    }
}
