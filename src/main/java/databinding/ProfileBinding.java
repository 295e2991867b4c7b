/*
 * Base binding for the profile screen. The subclass finds the views and the two included row
 * bindings and passes them in; this class only keeps them in final fields.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import app.ui.binding.PlainBinding;

import app.ui.binding.ValuesBinding;

/**
 * Base of the profile screen's binding: the full name, the user name, and the role and department
 * rows (profile_text_section includes, the observable fields 0 and 1).
 */
public abstract class ProfileBinding extends PlainBinding {

    public final TextView fullName;
    public final TextView username;
    public final ValuesBinding role;
    public final ValuesBinding department;

    /**
     * bindingComponent arrives as an Object and is passed on unchanged; the views come already
     * found, so none are looked up here.
     */
    public ProfileBinding(Object bindingComponent, View root, TextView fullName, TextView username, ValuesBinding role, ValuesBinding department) {
        super(bindingComponent, root, 2);
        this.fullName = fullName;
        this.username = username;
        this.role = role;
        this.department = department;
    }
}
