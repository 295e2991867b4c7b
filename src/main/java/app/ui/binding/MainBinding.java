package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.ralvenex.myco.smartsense.main.ClientViewModel;

public abstract class MainBinding extends ViewDataBinding {

    public final View root;

    public final ProgressLayoutBinding progress;

    public final SearchView searchView;

    public final TextView title;

    public ClientViewModel viewModel;

    public final Toolbar toolbar;


    public MainBinding(Object e, View root, View root1, ProgressLayoutBinding progress, SearchView searchView, TextView title, Toolbar toolbar) {
        // 2 slots: the progress include (0) and the view model's loading observable (1).
        super(e, root, 2);
        // The field named root holds the separate root1 argument. The binding root is the one
        // given to super.
        this.root = root1;
        this.progress = progress;
        this.searchView = searchView;
        this.title = title;
        this.toolbar = toolbar;
    }

    /**
     * Implementations must mark the binding dirty and request a rebind.
     */
    public abstract void setViewModel(final ClientViewModel viewModel);
}
