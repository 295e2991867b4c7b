/*
 * Abstract base that keeps six TextViews from an inflated layout as public final fields, so
 * callers reach them without lookups. The zero passed to ViewDataBinding means it tracks no
 * observable fields; a subclass finds the views and hands them to this constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AboutBinding extends ViewDataBinding {

    public final TextView changeServer;
    public final TextView date;
    public final TextView licenseLink;
    public final TextView serverValue;
    public final TextView serverVersionValue;
    public final TextView versionValue;

    public AboutBinding(Object bindingComponent, View root, TextView changeServer, TextView date, TextView licenseLink, TextView serverValue, TextView serverVersionValue, TextView versionValue) {
        super(bindingComponent, root, 0);
        this.changeServer = changeServer;
        this.date = date;
        this.licenseLink = licenseLink;
        this.serverValue = serverValue;
        this.serverVersionValue = serverVersionValue;
        this.versionValue = versionValue;
    }


}
