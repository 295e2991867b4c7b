package viewmodel;

import androidx.lifecycle.SavedStateHandlesVM;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function1;

/**
 * Initializer for a {@link ViewModel} instance of type {@code T}.
 * <p>
 * It can be used from a {@link InitializerViewModelFactory} to initialize a {@link ViewModel} instance.
 *
 * @param <T>         A corresponding type for which view model is built
 */
public final class ViewModelInitializer<T extends ViewModel> {
    public final Class<T> clazz;
    public final Function1<CreationExtras, T> initializer;

    /**
     * @param clazz         class for which view model is built
     * @param initializer   lambda used to create an instance of the view model class
     */
    public ViewModelInitializer(Class<T> clazz, Function1<CreationExtras, T> initializer) {
        this.clazz = clazz;
        this.initializer = initializer;
    }

    /**
     * Constructs a new instance that uses the default initializer.
     * The default initializer builds a SavedStateHandlesVM.
     *
     * @param clazz         class for which view model is built
     */
    @SuppressWarnings("unchecked")
    public ViewModelInitializer(Class clazz) {
        Function1<CreationExtras, SavedStateHandlesVM> defaultInitializer = extras -> new SavedStateHandlesVM();
        this.clazz = clazz;
        // Unchecked cast through raw Function1. A result of the wrong type only surfaces when
        // InitializerViewModelFactory rejects it with IllegalArgumentException.
        this.initializer = (Function1<CreationExtras, T>) (Function1) defaultInitializer;
    }
}
