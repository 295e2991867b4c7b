package textinput;

import android.widget.EditText;

/**
 * Stand-in (not app code) for Material's package-private clear-text end-icon delegate, whose
 * click handling app.menu.ActionClickListener carries (case 5, never constructed by the
 * app): the edit text it clears and its icon-state refresh.
 */
public class ClearTextEndIconDelegate {
    public EditText editText;

    public void refreshIconState() {
    }
}
