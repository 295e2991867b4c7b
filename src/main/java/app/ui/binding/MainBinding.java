package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.ralvenex.myco.smartsense.main.ClientViewModel;

public abstract class MainBinding extends ViewDataBinding {

    public final View menuOverlay;

    public final ProgressLayoutBinding progress;

    /**
     * The same progress include as progress: the screens name it either way.
     */
    public final ProgressLayoutBinding clientsProgress;

    public final SearchView searchView;

    public final TextView title;

    /**
     * Set through setViewModel, so that Kotlin's binding.viewModel = x registers and rebinds.
     */
    protected ClientViewModel viewModel;

    public final Toolbar toolbar;


    public MainBinding(Object bindingComponent, View root, View menuOverlay, ProgressLayoutBinding progress, SearchView searchView, TextView title, Toolbar toolbar) {
        // 2 slots: the progress include (0) and the view model's loading observable (1).
        super(bindingComponent, root, 2);
        // menuOverlay is the dim view shown while the options menu is open. The binding root is
        // the one given to super.
        this.menuOverlay = menuOverlay;
        this.progress = progress;
        this.clientsProgress = progress;
        this.searchView = searchView;
        this.title = title;
        this.toolbar = toolbar;
    }

    /**
     * Implementations must mark the binding dirty and request a rebind.
     */
    public abstract void setViewModel(final ClientViewModel viewModel);

    public ClientViewModel getViewModel() {
        return viewModel;
    }
}
