package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base holding two text views and two icons. It registers no observable fields, so nothing here
 * triggers a rebind on its own.
 */
public abstract class StatusIconsBinding extends ViewDataBinding {

    public static final int DEFAULT_INDEX = 0;

    public final TextView statusText;
    public final TextView detailText;
    public final ImageView leftIcon;
    public final ImageView rightIcon;

    public StatusIconsBinding(Object bindingComponent, View root, TextView statusText, TextView detailText, ImageView leftIcon, ImageView rightIcon) {
        super(bindingComponent, root, 0);
        this.statusText = statusText;
        this.detailText = detailText;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
    }


}
