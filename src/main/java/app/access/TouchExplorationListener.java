/*
 * Adapts a framework touch-exploration callback for a dropdown end icon. When touch exploration
 * turns on, the end icon view of a text field whose input type is TYPE_NULL is hidden from
 * accessibility, and when it turns off the icon is made important again. Equality and hashing
 * follow the wrapped owner, so two wrappers around equal owners are interchangeable.
 */
package app.access;

import android.text.InputType;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityManagerCompat;

import callback.DelegatingCallback;

import textinput.DropdownMenuEndIconDelegate;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {

    public final AccessibilityManagerCompat.TouchExplorationStateChangeListener owner;

    public TouchExplorationListener(AccessibilityManagerCompat.TouchExplorationStateChangeListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        // The owner must be a DelegatingCallback whose target is a DropdownMenuEndIconDelegate, or these casts
        // throw ClassCastException.
        DelegatingCallback callback = (DelegatingCallback) owner;

        DropdownMenuEndIconDelegate holder = (DropdownMenuEndIconDelegate) callback.target;
        TextView caption = holder.textView;
        if (caption != null) {
            // Only fields whose input type is TYPE_NULL are changed; for any other input type the
            // end icon's importance is left as it is.
            boolean hasInputType = (caption.getInputType() != InputType.TYPE_NULL);

            // Mode applied while touch exploration is off.
            final int defaultMode = ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES;
            if (!hasInputType) {
                ViewCompat.setImportantForAccessibility(holder.endIconView, enabled ? ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO : defaultMode);
            }
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // instanceof is false for null, so equals(null) returns false without touching owner.
        if (!(o instanceof TouchExplorationListener)) return false;

        TouchExplorationListener that = (TouchExplorationListener) o;
        return owner.equals(that.owner);
    }

    @Override
    public final int hashCode() {
        return owner.hashCode();
    }
}
