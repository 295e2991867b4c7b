/*
 * Abstract binding base for a layout hosting a FragmentContainerView, which it keeps. It reserves
 * no observable slots and is implemented by LoginBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class FragmentBinding extends ViewDataBinding {

    public final FragmentContainerView fragmentContainer;


    public FragmentBinding(Object bindingComponent, View root, FragmentContainerView fragmentContainer) {
        super(bindingComponent, root, 0);
        this.fragmentContainer = fragmentContainer;
    }
}
