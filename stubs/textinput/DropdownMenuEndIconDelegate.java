package textinput;

import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the two views of a newer Material dropdown end-icon delegate that
 * app.access.TouchExplorationListener reads (Material 1.4.0, served here, keeps them private): the
 * text field and its end icon.
 */
public final class DropdownMenuEndIconDelegate {
    public final TextView textView;
    public final View endIconView;

    public DropdownMenuEndIconDelegate(TextView textView, View endIconView) {
        this.textView = textView;
        this.endIconView = endIconView;
    }
}
