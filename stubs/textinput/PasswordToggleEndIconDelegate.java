package textinput;

import android.widget.EditText;

/**
 * Stand-in (not app code) for Material's package-private password-toggle end-icon delegate, whose
 * click handling app.menu.ActionClickListener carries (default case, never constructed by the
 * app): the edit text whose password transformation it toggles and its icon-state refresh.
 */
public class PasswordToggleEndIconDelegate {
    public EditText editText;

    public void refreshIconState() {
    }
}
