/*
 * Abstract binding base with six variables, a value string and a label string plus anchor,
 * divider, label and value ids, held in fields next to abstract setters for each. It reserves no
 * observable slots.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ValuesBinding extends ViewDataBinding {

    public Integer anchorId;

    public String value;

    public Integer dividerId;

    public Integer labelId;

    public String label;

    public Integer valueId;


    public ValuesBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    public abstract void setAnchorId(final Integer anchorId);

    public abstract void setValue(final String value);

    public abstract void setValueId(final Integer valueId);

    public abstract void setDividerId(final Integer dividerId);

    public abstract void setLabel(final String label);

    public abstract void setLabelId(final Integer labelId);
}
