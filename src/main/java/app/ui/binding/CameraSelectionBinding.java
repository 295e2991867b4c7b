/*
 * Abstract base for a selection row holding ten public bindable values with ten abstract setters
 * for a subclass to implement, plus one Guideline view. The 2 passed to ViewDataBinding reserves
 * two observable local fields; firstSelection and secondSelection are the only observable values
 * declared here.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.clientdetails.ClientSettingsFragment;

public abstract class CameraSelectionBinding extends ViewDataBinding {

    public String label;
    public ObservableBoolean firstSelection;
    public boolean enabled;
    public Integer maxValue;
    public Integer countAlt;
    public ClientSettingsFragment client;
    public String title;
    public Integer minValue;
    public ObservableBoolean secondSelection;
    public Integer countHint;

    public final Guideline guideline;

    public CameraSelectionBinding(Object bindingComponent, View root, Guideline guideline) {
        // Two local field slots, so a subclass can register two observables for change callbacks.
        super(bindingComponent, root, 2);
        this.guideline = guideline;
    }

    public abstract void setLabel(String label);

    public abstract void setFirstSelection(ObservableBoolean firstSelection);

    public abstract void setEnabled(boolean enabled);

    public abstract void setMaxValue(Integer maxValue);

    public abstract void setCountAlt(Integer countAlt);

    public abstract void setClient(ClientSettingsFragment client);

    public abstract void setTitle(String title);

    public abstract void setMinValue(Integer minValue);

    public abstract void setSecondSelection(ObservableBoolean secondSelection);

    public abstract void setCount(Integer count);

}
