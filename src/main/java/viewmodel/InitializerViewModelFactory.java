package viewmodel;

import androidx.lifecycle.o0_2;
import androidx.lifecycle.r0_2;

import intrinsics.EqualityUtils;

/** {@linkplain r0_2.b_2 Factory} which can be used to construct and initialize {@linkplain o0_2 ViewModels} with an {@linkplain ViewModelInitializer initialization lambda}. */
public final class InitializerViewModelFactory implements r0_2.b_2 {
    public final ViewModelInitializer<?>[] initializers;

    /**
     * @param initializers The {{@linkplain ViewModelInitializer initializers}}.
     */
    public InitializerViewModelFactory(ViewModelInitializer<?>... initializers) {
        EqualityUtils.checkParameter(initializers, "initializers");
        // The varargs array is kept as passed, not copied.
        this.initializers = initializers;
    }

    @Override
    public final o0_2 b(Class modelClass, MutableCreationExtras extras) {
        o0_2 viewModel = null;
        // The loop does not stop at a match. With several initializers for the same class, the
        // last one's result wins.
        for (ViewModelInitializer<?> initializer : initializers) {
            if (EqualityUtils.isSame(initializer.clazz, modelClass)) {
                Object result = initializer.initializer.apply(extras);
                viewModel = result instanceof o0_2 ? (o0_2) result : null;
            }
        }
        // Also thrown when the matching initializer returned something other than an o0_2.
        if (viewModel == null) {
            throw new IllegalArgumentException("No initializer set for given class " + modelClass.getName());
        } else {
            return viewModel;
        }
    }
}
