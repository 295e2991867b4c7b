/*
 * Abstract data-binding base for a layout whose only kept view is a name TextView and whose
 * variables are a camera, a number and a status, each with an abstract setter. It reserves one
 * observable slot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ralvenex.myco.smartsense.networking.model.Camera;

public abstract class CameraBinding extends ViewDataBinding {

    public Camera camera;

    public final TextView nameView;

    public Integer number;

    public Integer status;

    public CameraBinding(final Object bindingComponent, final View root, final TextView nameView) {
        super(bindingComponent, root, 1);
        this.nameView = nameView;
    }

    public abstract void setCamera(final Camera camera);

    public abstract void setNumber(final Integer number);

    public abstract void setStatus(final Integer status);
}
