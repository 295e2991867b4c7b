package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ValuesBinding extends ViewDataBinding {

    /**
     * Boxed values that stay null until their setters run.
     */
    public Integer firstNumber;

    public String firstText;

    public Integer fourthNumber;

    public Integer secondNumber;

    public String secondText;

    public Integer thirdNumber;


    public ValuesBinding(Object e, View root) {
        // These fields are set through setters, not observed, so 0 slots.
        super(e, root, 0);
    }

    /**
     * Implementations store the value and request a rebind. The same applies to each setter below.
     */
    public abstract void setAnchorId(final Integer firstNumber);

    public abstract void setValue(final String firstText);

    public abstract void setValueId(final Integer fourthNumber);

    public abstract void setDividerId(final Integer secondNumber);

    public abstract void setLabel(final String secondText);

    public abstract void setLabelId(final Integer thirdNumber);
}
