/*
 * Checks three accessibility helpers under Robolectric: a clickable span that performs an action
 * on its node, a touch-exploration listener that adjusts a dropdown end icon, and an audio
 * capture-policy setter.
 */
package app.access;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.media.AudioAttributes;
import android.text.InputType;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.test.core.app.ApplicationProvider;

import callback.DelegatingCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import textinput.DropdownMenuEndIconDelegate;

@RunWith(RobolectricTestRunner.class)
public class AccessibilityTest {
    private final Application context = ApplicationProvider.getApplicationContext();

    @Test
    public void clickableSpanPerformsItsNodeActionWithItsSpanId() {
        AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
        // The span id 7 and the action id are given at construction; clicking the span performs
        // that action on the wrapped node.
        new ClickableAccessSpan(7, AccessibilityNodeInfoCompat.wrap(node), 0x1000).onClick(new View(context));

        // The shadow records each performed action with its argument bundle; the first entry holds
        // the action id and the span id under the clickable-span key.
        assertEquals(0x1000, (int) shadowOf(node).getPerformedActionsWithArgs().get(0).first);
        assertEquals(7, shadowOf(node).getPerformedActionsWithArgs().get(0).second
                .getInt("ACCESSIBILITY_CLICKABLE_SPAN_ID"));
    }

    @Test
    public void touchExplorationSetsTheEndIconImportanceOfANonEditableField() {
        EditText field = new EditText(context);
        // TYPE_NULL makes the field non-editable, the case where the end icon's importance follows
        // touch exploration.
        field.setInputType(InputType.TYPE_NULL);
        View endIcon = new View(context);
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        manager.addTouchExplorationStateChangeListener(
                new TouchExplorationListener(new DelegatingCallback(new DropdownMenuEndIconDelegate(field, endIcon))));

        // Toggling through the shadow notifies the registered listener, which hides the icon from
        // accessibility while exploring and restores it afterwards.
        shadowOf(manager).setTouchExplorationEnabled(true);
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_NO, endIcon.getImportantForAccessibility());
        shadowOf(manager).setTouchExplorationEnabled(false);
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_YES, endIcon.getImportantForAccessibility());

        // Once the field is editable, turning exploration on leaves the icon important.
        field.setInputType(InputType.TYPE_CLASS_TEXT);
        shadowOf(manager).setTouchExplorationEnabled(true);
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_YES, endIcon.getImportantForAccessibility());
    }

    @Test
    public void capturePolicyHelperSetsThePolicy() {
        AudioAttributes.Builder builder = new AudioAttributes.Builder();
        // ALLOW_CAPTURE_BY_NONE is read back from the built attributes.
        CompatHelper.setCapturePolicy(builder, AudioAttributes.ALLOW_CAPTURE_BY_NONE);
        assertEquals(AudioAttributes.ALLOW_CAPTURE_BY_NONE, builder.build().getAllowedCapturePolicy());
    }
}
