/*
 * Declares the variable fields and setters that a settings-row binding must implement.
 * SettingsOptionBinding stores each value in the matching public field and schedules a rebind. The
 * id variables are boxed Integers, so they can be null; the implementation unboxes null to 0. The
 * guideline is the only view the base keeps, and the subclass passes it in from its own view
 * mapping.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

/**
 * Holder for the variables of one settings row (settings_option): the label, the option text, the
 * ids the row's label, option and switch take, the id of the view the row sits below, and three
 * observable flags: enabledFlag is the switch's state (the switch writes it back), readOnly locks
 * the switch while true, capable (when given) enables it only while true. The base is told of 3
 * observable fields that implementations may register.
 */
public abstract class LayoutSettingOptionBinding extends ViewDataBinding {

    /**
     * These fields are written by the setters; assigning them directly skips the dirty bit, so no
     * rebind follows.
     */
    public String label;
    public ObservableBoolean readOnly;
    public ObservableBoolean enabledFlag;
    public Integer labelId;
    public Integer optionId;
    public String title;
    public Integer switchId;
    public ObservableBoolean capable;
    public Integer previousId;

    /**
     * Final and set once; SettingsOptionBinding passes its slot 3 here.
     */
    public final Guideline guideline;

    public LayoutSettingOptionBinding(Object bindingComponent, View root, Guideline guideline) {
        // The count of 3 bounds the local field ids that subclasses can pass to
        // updateRegistration.
        super(bindingComponent, root, 3);
        this.guideline = guideline;
    }

    /**
     * An implementation must store the value and request a rebind; SettingsOptionBinding also
     * calls notifyPropertyChanged with the matching BR id.
     */
    public abstract void setLabel(String label);

    public abstract void setReadOnly(ObservableBoolean readOnly);

    public abstract void setEnabledFlag(ObservableBoolean enabledFlag);

    public abstract void setLabelId(Integer labelId);

    public abstract void setOptionId(Integer optionId);

    public abstract void setTitle(String title);

    public abstract void setSwitchId(Integer switchId);

    public abstract void setCapable(ObservableBoolean capable);

    public abstract void setPreviousId(Integer previousId);

}
