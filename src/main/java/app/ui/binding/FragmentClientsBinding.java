/*
 * Exposes the clients list's RecyclerView in a final field that is set once from the view the
 * subclass passes in.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base holding one RecyclerView. It registers no observable fields.
 */
public abstract class FragmentClientsBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public FragmentClientsBinding(Object bindingComponent, View root, RecyclerView recyclerView) {
        // A count of 0 means no local field id is valid for updateRegistration in this binding.
        super(bindingComponent, root, 0);
        this.recyclerView = recyclerView;
    }


}
