/*
 * Abstract base keeping an icon ImageView, a divider View and a version TextView as public final
 * fields; the zero tells ViewDataBinding that no observable fields are tracked.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageLabelBinding extends ViewDataBinding {

    public final ImageView iconView;
    public final View divider;
    public final TextView versionText;

    public ImageLabelBinding(Object bindingComponent, View root, ImageView iconView, View divider, TextView versionText) {
        super(bindingComponent, root, 0);
        this.iconView = iconView;
        this.divider = divider;
        this.versionText = versionText;
    }


}
