/*
 * Binds the main screen layout to a ClientViewModel. The search view is shown or hidden from the
 * view model's loading flag, and the included progress layout is kept in step. Dirty bits: 1 is a
 * change in the progress include, 2 a change of loading, 4 a new view model and 8 a full
 * invalidation. Setters and change callbacks OR bits in, and executeBindings() takes and clears
 * them under the lock before applying them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.ralvenex.myco.smartsense.BR;
import com.ralvenex.myco.smartsense.R;
import com.ralvenex.myco.smartsense.main.ClientViewModel;

public final class MainActivityBinding extends MainBinding {

    public long dirtyFlags;

    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    public static final SparseIntArray VIEW_IDS;

    public MainActivityBinding(final DataBindingComponent bindingComponent, final View view) {
        // Eight slots plus one include: the progress_bar layout sits under the root at slot 2,
        // VIEW_IDS covers 3 to 7, and the search view at 1 is found by its binding tag.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, MainActivityBinding.includedLayouts, MainActivityBinding.VIEW_IDS));
    }

    private MainActivityBinding(final DataBindingComponent bindingComponent, final View view, final Object[] objects) {
        // backgroundDim (slot 7) is passed as menuOverlay. The bottom navigation (6) and nav host (5)
        // are not kept.
        super(bindingComponent, view, (View)(objects[7]), (ProgressLayoutBinding)(objects[2]), (SearchView)(objects[1]), (TextView)(objects[4]), (Toolbar)(objects[3])); this.dirtyFlags = -1L;

        ((ConstraintLayout)(objects[0])).setTag(null);
        this.searchView.setTag(null);
        // Registers the include as a child binding so it follows this binding's lifecycle owner.
        this.setContainedBinding(this.progress);

        view.setTag(R.id.dataBinding, this); this.invalidateAll();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // Any other id is rejected with false. A value of the wrong type for viewModel throws
        // ClassCastException.
        if (variableId == BR.viewModel) {
            setViewModel((ClientViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(final int index, final Object object, final int change) {
        switch (index) {
            case 0:
                return this.onChangeProgress((ProgressLayoutBinding)(object), change);
            case 1:
                // Slot 1 is registered in executeBindings() against the view model's loading field.
                return this.onChangeViewModelLoading((ObservableBoolean)(object), change);
        }

        return false;
    }

    private boolean onChangeProgress(final ProgressLayoutBinding object, final int change) {
        // Only a whole-object change counts; any other field id returns false and leaves the flags
        // alone.
        if (change == BR._all) {
            synchronized (this) {
                this.dirtyFlags = dirtyFlags | 1L;
            }

            return true;
        }

        return false;
    }

    private boolean onChangeViewModelLoading(final ObservableBoolean object, final int change) {
        if (change == BR._all) {
            synchronized (this) {
                this.dirtyFlags = dirtyFlags | 2L;
            }

            return true;
        }

        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags; int visibility; synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        final ClientViewModel viewModel = this.viewModel;

        // The search view is only shown while the view model's flag is set.
        if ((dirtyFlags & 0xEL) != 0L) {
            ObservableBoolean loading = null; boolean isLoading = false;
            if (viewModel != null) {
                loading = viewModel.loading;
            }

            // Moves observer slot 1 onto the current loading field, or drops it when there is no
            // view model, so later changes reach onChangeViewModelLoading.
            this.updateRegistration(1, loading);
            if (loading != null) { isLoading = loading.get(); }

            if ((dirtyFlags & 0xEL) != 0L) {
                if (isLoading) { dirtyFlags |= 32L; }
                else { dirtyFlags |= 16L; }
            }

            // Example: setViewModel with loading true sets bit 4, so this pass makes the search
            // view VISIBLE. A later change to false sets bit 2, and the next pass hides it with
            // GONE.
            visibility = (isLoading ? View.VISIBLE : View.GONE);
        }
        else {
            visibility = View.VISIBLE;
        }

        // When only bit 1 is set, the VISIBLE default above is never applied and the search view
        // keeps its current state.
        if ((dirtyFlags & 0xEL) != 0L) {
            this.searchView.setVisibility(visibility);
        }

        ViewDataBinding.executeBindingsOn(this.progress);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // A pending rebind inside the progress include also counts.
        if (this.progress.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        // Replaces every bit with 8, which falls inside the mask 0xE, so the search view is
        // reevaluated on the next pass.
        synchronized (this) { this.dirtyFlags = 8L; }

        this.progress.invalidateAll();

        this.requestRebind();
    }

    @Override
    public final void setViewModel(final ClientViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) { this.dirtyFlags = dirtyFlags | 4L; }
        this.notifyPropertyChanged(BR.viewModel);
        this.requestRebind();
    }

    static {
        (includedLayouts = new ViewDataBinding.IncludedLayouts(8)).setIncludes(0, new String[]{"progress_bar"}, new int[]{2}, new int[]{R.layout.progress_bar});

        (VIEW_IDS = new SparseIntArray()).put(R.id.toolbar, 3);
        MainActivityBinding.VIEW_IDS.put(R.id.title, 4);
        MainActivityBinding.VIEW_IDS.put(R.id.nav_host_fragment, 5);
        MainActivityBinding.VIEW_IDS.put(R.id.bottomNavigation, 6);
        MainActivityBinding.VIEW_IDS.put(R.id.backgroundDim, 7);
    }
}
