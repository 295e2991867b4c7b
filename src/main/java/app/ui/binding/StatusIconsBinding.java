/*
 * Abstract base keeping name and location TextViews and status and video-capability ImageViews as
 * public final fields; a subclass locates them, and the zero count means no observable fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class StatusIconsBinding extends ViewDataBinding {

    public final TextView clientName;
    public final TextView location;
    public final ImageView status;
    public final ImageView videoCapability;

    public StatusIconsBinding(Object bindingComponent, View root, TextView clientName, TextView location, ImageView status, ImageView videoCapability) {
        super(bindingComponent, root, 0);
        this.clientName = clientName;
        this.location = location;
        this.status = status;
        this.videoCapability = videoCapability;
    }


}
