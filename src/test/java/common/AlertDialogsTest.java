/*
 * Exercises AlertDialogs.show. Judging by their use here, its arguments are context, title,
 * message, a cancelable flag, then positive button text and listener, then negative button text
 * and listener. The first dialog gets only positive text: that button shows, the negative one is
 * hidden, and a click reports BUTTON_POSITIVE and dismisses the dialog. The second gets only
 * negative text and a false flag, so its positive button is hidden and it cannot be cancelled.
 */
package common;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.ralvenex.myco.smartsense.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Dialogs: a title, a message and only the buttons whose text was given; a button runs its listener. */
@RunWith(RobolectricTestRunner.class)
public class AlertDialogsTest {
    /**
     * The appcompat AlertDialog needs an AppCompat-based theme to inflate, so the dialog is built
     * from a context carrying the app's theme.
     */
    private final Context context =
            new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_SmartSense);

    @Test
    public void showsTitleMessageAndOnlyTheGivenButtons() {
        // A captured local must be effectively final, so a one-element array lets the lambdas
        // store a result that the test reads later.
        int[] clicked = {0};
        AlertDialog dialog = AlertDialogs.show(context, "No network", "Check the network", true,
                "OK", (d, which) -> clicked[0] = which, null, null);
        // Idling runs the work that showing the dialog posted, so the views are in place before
        // they are read.
        shadowOf(getMainLooper()).idle();

        assertTrue(dialog.isShowing());
        assertEquals("No network", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals("Check the network", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(View.VISIBLE, dialog.getButton(BUTTON_POSITIVE).getVisibility());
        // The dialog hides any button that was given no text.
        assertEquals(View.GONE, dialog.getButton(BUTTON_NEGATIVE).getVisibility());

        dialog.getButton(BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(BUTTON_POSITIVE, clicked[0]);
        // The click dismisses the dialog after calling the listener.
        assertFalse(dialog.isShowing());

        AlertDialog stop = AlertDialogs.show(context, "Stop", null, false, null, null,
                "Close", (d, which) -> clicked[0] = which);
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, stop.getButton(BUTTON_POSITIVE).getVisibility());
        assertFalse(shadowOf(stop).isCancelable());
        stop.getButton(BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // clicked[0] goes from BUTTON_POSITIVE (-1) to BUTTON_NEGATIVE (-2), which shows the
        // negative listener ran.
        assertEquals(BUTTON_NEGATIVE, clicked[0]);
    }
}
