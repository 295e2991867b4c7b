package h6;

import android.widget.EditText;

/**
 * Stand-in (not app code) for Material's package-private clear-text end-icon delegate, whose
 * click lambda R8 merged into app.menu.ActionClickListener (case 5, never constructed by the
 * app): the edit text it clears and its icon-state refresh.
 */
public class f_2 {
    public EditText i;

    public void q() {
    }
}
