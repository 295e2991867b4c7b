package textinput;

import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the two views of a newer Material dropdown end icon delegate that
 * app.access.TouchExplorationListener reads (Material 1.4.0, served here, keeps them private): the
 * text field and its end icon.
 */
public final class FieldHolder {
    public final TextView textView;
    public final View view;

    public FieldHolder(TextView textView, View view) {
        this.textView = textView;
        this.view = view;
    }
}
