/*
 * Exposes the configuration layout's views as final fields set once in the constructor. The two
 * included layouts arrive as their own bindings, so their views are reached through progressLayout
 * and imageLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;


/**
 * Base with a submit button, two included layout bindings, an input field and a message view.
 * Tells the base of 2 observable fields.
 */
public abstract class ConfigurationBinding extends PlainBinding {

    public final Button submitButton;
    public final ProgressLayoutBinding progressLayout;
    public final ImageLabelBinding imageLayout;
    public final EditText inputField;
    public final TextView messageView;

    public ConfigurationBinding(Object bindingComponent, View root, Button submitButton, ProgressLayoutBinding progressLayout, ImageLabelBinding imageLayout, EditText inputField, TextView messageView) {
        super(bindingComponent, root, 2);
        this.submitButton = submitButton;
        this.progressLayout = progressLayout;
        this.imageLayout = imageLayout;
        this.inputField = inputField;
        this.messageView = messageView;
    }


}
