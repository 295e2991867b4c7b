/*
 * Abstract binding base that keeps the layout's CheckBox and reserves no observable slots;
 * CheckboxItemBinding supplies the implementation.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.ViewDataBinding;

public abstract class CheckboxBinding extends ViewDataBinding {

    public final CheckBox checkbox;

    public CheckboxBinding(final Object bindingComponent, final View root, final CheckBox checkbox) {
        super(bindingComponent, root, 0);
        this.checkbox = checkbox;
    }
}
