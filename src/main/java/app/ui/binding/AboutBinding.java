package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base exposing six text views of the about screen. It registers no observable fields.
 */
public abstract class AboutBinding extends ViewDataBinding {

    public final TextView titleView;
    public final TextView versionView;
    public final TextView dateView;
    public final TextView addressView;
    public final TextView serverView;
    public final TextView licenseView;

    public AboutBinding(Object bindingComponent, View root, TextView titleView, TextView versionView, TextView dateView, TextView addressView, TextView serverView, TextView licenseView) {
        super(bindingComponent, root, 0);
        this.titleView = titleView;
        this.versionView = versionView;
        this.dateView = dateView;
        this.addressView = addressView;
        this.serverView = serverView;
        this.licenseView = licenseView;
    }


}
