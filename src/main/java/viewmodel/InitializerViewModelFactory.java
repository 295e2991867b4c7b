package viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.internal.Intrinsics;

/** {@linkplain ViewModelProvider.Factory Factory} which can be used to construct and initialize {@linkplain ViewModel ViewModels} with an {@linkplain ViewModelInitializer initialization lambda}. */
public final class InitializerViewModelFactory implements ViewModelProvider.Factory {
    public final ViewModelInitializer<?>[] initializers;

    /**
     * @param initializers The {{@linkplain ViewModelInitializer initializers}}.
     */
    public InitializerViewModelFactory(ViewModelInitializer<?>... initializers) {
        Intrinsics.checkNotNullParameter(initializers, "initializers");
        // The varargs array is kept as passed, not copied.
        this.initializers = initializers;
    }

    @Override
    public final ViewModel create(Class modelClass, CreationExtras extras) {
        ViewModel viewModel = null;
        // The loop does not stop at a match. With several initializers for the same class, the
        // last one's result wins.
        for (ViewModelInitializer<?> initializer : initializers) {
            if (Intrinsics.areEqual(initializer.clazz, modelClass)) {
                Object result = initializer.initializer.invoke(extras);
                viewModel = result instanceof ViewModel ? (ViewModel) result : null;
            }
        }
        // Also thrown when the matching initializer returned something other than a ViewModel.
        if (viewModel == null) {
            throw new IllegalArgumentException("No initializer set for given class " + modelClass.getName());
        } else {
            return viewModel;
        }
    }
}
