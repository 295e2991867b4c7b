package h6;

import android.widget.EditText;

/**
 * Stand-in (not app code) for Material's package-private password-toggle end-icon delegate, whose
 * click lambda R8 merged into app.menu.ActionClickListener (default case, never constructed by the
 * app): the edit text whose password transformation it toggles and its icon-state refresh.
 */
public class u_2 {
    public EditText f;

    public void q() {
    }
}
