package viewmodel;

import androidx.lifecycle.j0_2;
import androidx.lifecycle.o0_2;

import functions.UnaryFunction;

/**
 * Initializer for a {@link o0_2} instance of type {@code T}.
 * <p>
 * It can be used from a {@link InitializerViewModelFactory} to initialize a {@link o0_2} instance.
 *
 * @param <T>         A corresponding type for which view model is built
 */
public final class ViewModelInitializer<T extends o0_2> {
    public final Class<T> clazz;
    public final UnaryFunction<CreationExtras, T> initializer;

    /**
     * Constructs a new instance that uses the default initializer.
     *
     * @param clazz         class for which view model is built
     */
    @SuppressWarnings("unchecked")
    public ViewModelInitializer(Class clazz) {
        j0_2.d defaultInitializer = j0_2.d.h;
        this.clazz = clazz;
        // Unchecked cast through raw UnaryFunction. A result of the wrong type only surfaces when
        // InitializerViewModelFactory rejects it with IllegalArgumentException.
        this.initializer = (UnaryFunction<CreationExtras, T>) (UnaryFunction) defaultInitializer;
    }
}
