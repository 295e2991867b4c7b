/*
 * Binds one camera row: a name TextView whose text, text colour and compound-drawable tint follow
 * a Camera and two Integer colours. Each setter stores its value, sets its own dirty bit and
 * requests a rebind; executeBindings snapshots and clears the bits, then touches only the view
 * properties whose inputs changed. The camera's selected ObservableBoolean is registered as local
 * field 0, so flipping it calls onFieldChange, which sets 0x1 and leads to another pass.
 */
package app.ui.binding;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ralvenex.myco.smartsense.BR;
import com.ralvenex.myco.smartsense.R;
import com.ralvenex.myco.smartsense.networking.model.Camera;

public final class CameraItemBinding extends CameraBinding {

    /**
     * Bits: 0x1 selected flag, 0x2 camera, 0x4 status, 0x8 number, 0x10 full invalidate. Starts
     * with every bit set until the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1;

    public CameraItemBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: slot 0 is the ConstraintLayout root and slot 1 the name view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private CameraItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1]);
        this.nameView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only 0x10, which lies in all three masks 0x1f, 0x12 and 0x17, so the next pass
            // rewrites text, colour and tint.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * A new camera sets 0x2, which refreshes name, text colour and tint and moves the
     * selected-flag registration to the new camera.
     */
    @Override
    public final void setCamera(Camera camera) {
        this.camera = camera;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.camera);
        super.requestRebind();
    }

    /**
     * Number feeds only the text colour of an unselected row, so its bit 0x8 stays outside the
     * tint mask 0x17.
     */
    @Override
    public final void setNumber(Integer number) {
        this.number = number;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.number);
        super.requestRebind();
    }

    /**
     * Status feeds both text colour and tint of a selected row, so bit 0x4 sits in both 0x1f and
     * 0x17.
     */
    @Override
    public final void setStatus(Integer status) {
        this.status = status;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.status);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // Returns true only for the three known ids; a value of the wrong type fails its cast with
        // a ClassCastException.
        if (variableId == BR.camera) {
            setCamera((Camera) variable);
        } else if (variableId == BR.number) {
            setNumber((Integer) variable);
        } else if (variableId == BR.status) {
            setStatus((Integer) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeCameraSelected((ObservableBoolean) object, fieldId);
            }
        }
        return false;
    }

    /**
     * Returning true makes the base class request a rebind; any other field id changes nothing.
     */
    private boolean onChangeCameraSelected(ObservableBoolean cameraSelected, int fieldId) {
        // field id 0 stands for a change of all properties
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a setter that runs during this pass leaves
            // its bit for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final Camera camera = this.camera;
        final Integer number = this.number;
        final Integer status = this.status;
        final String cameraName;
        final int textColor;
        final boolean selected;
        final int tintColor;
        if ((dirtyFlags & 0x1fL) != 0) {
            // read camera.selected
            final ObservableBoolean cameraSelected = camera != null ? camera.isSelected() : null;
            // Re-registers slot 0 on each such pass, so the current camera's flag is watched; a
            // null camera passes null and stops watching.
            updateRegistration(0, cameraSelected);
            // read camera.cameraName
            cameraName = (dirtyFlags & 0x12L) != 0 ? camera != null ? camera.getCameraName() : null : null;
            // read camera.selected value
            selected = cameraSelected != null ? cameraSelected.get() : false;
            if ((dirtyFlags & 0x1fL) != 0) {
                if (selected) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x17L) != 0) {
                if (selected) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
        } else {
            cameraName = null;
            selected = false;
        }
        // The text colour reads status when selected, otherwise number. A null value unboxes to 0,
        // which is then used as the colour.
        textColor = (dirtyFlags & 0x1fL) != 0 ? ViewDataBinding.safeUnbox(selected ? status : number) : 0;
        // The tint mask 0x17 leaves out 0x8 because the tint never reads number. It uses status
        // when selected, otherwise the camera_grey resource.
        tintColor = (dirtyFlags & 0x17L) != 0 ? ViewDataBinding.safeUnbox(selected ? status : Integer.valueOf(getColorFromResource(this.nameView, R.color.camera_grey))) : 0;
        // Example: a status change alone sets 0x4, which misses 0x12, so the text stays while
        // colour and tint are redone.
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.nameView, cameraName);
        }
        if ((dirtyFlags & 0x1fL) != 0) {
            this.nameView.setTextColor(textColor);
        }
        if ((dirtyFlags & 0x17L) != 0) {
            // tint every compound drawable of the name view
            final TextView nameView = this.nameView;
            if (nameView.getCompoundDrawables().length != 0) {
                final Drawable[] drawables = nameView.getCompoundDrawables();
                for (int index = 0; index < drawables.length; index++) {
                    final Drawable drawable = drawables[index];
                    if (drawable != null) {
                        // mutate gives this view its own drawable state, so the tint does not
                        // reach other users of the same drawable.
                        final Drawable tinted = drawable.mutate();
                        DrawableCompat.setTint(tinted, tintColor);
                        DrawableCompat.setTintMode(tinted, PorterDuff.Mode.SRC_IN);
                        drawables[index] = tinted;
                    }
                }
                // Setting the array back makes the view show the tinted copies; its four entries
                // are left, top, right and bottom.
                nameView.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
            }
        }
    }

}
