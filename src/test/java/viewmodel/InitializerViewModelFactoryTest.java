/*
 * Checks InitializerViewModelFactory. A ViewModelProvider given the factory and creation extras
 * gets each model from the initializer registered for the requested class, with the extras passed
 * to it. A class with no initializer gives IllegalArgumentException. The test also checks that
 * this package's MutableCreationExtras, built from the androidx extras, can be changed without
 * changing them.
 */
package viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.SavedStateHandlesVM;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import org.junit.Test;

public class InitializerViewModelFactoryTest {
    /**
     * set and get below both use this one static key; the anonymous subclass gives it its own
     * identity.
     */
    static final CreationExtras.Key<String> NAME = new CreationExtras.Key<String>() {};

    public static final class NamedViewModel extends ViewModel {
        final String name;

        NamedViewModel(String name) {
            this.name = name;
        }
    }

    @Test
    public void buildsTheModelOfTheMatchingInitializerAndRefusesAnUnknownClass() {
        InitializerViewModelFactory factory = new InitializerViewModelFactory(
                new ViewModelInitializer<>(NamedViewModel.class, extras -> new NamedViewModel(extras.get(NAME))),
                new ViewModelInitializer<>(SavedStateHandlesVM.class));
        androidx.lifecycle.viewmodel.MutableCreationExtras extras = new androidx.lifecycle.viewmodel.MutableCreationExtras();
        extras.set(NAME, "ward 3");
        ViewModelProvider provider = new ViewModelProvider(new ViewModelStore(), factory, extras);

        assertEquals("ward 3", provider.get(NamedViewModel.class).name);
        assertTrue(provider.get(SavedStateHandlesVM.class).getHandles().isEmpty());
        // Plain ViewModel has no initializer registered.
        assertThrows(IllegalArgumentException.class, () -> provider.get(ViewModel.class));

        // Unqualified, this is viewmodel.MutableCreationExtras, because the file imports no class
        // of that name; it is a different class from the androidx one built above.
        MutableCreationExtras copy = new MutableCreationExtras(extras);
        copy.set(NAME, "ward 4");
        assertEquals("ward 4", copy.get(NAME));
        // The original extras keep "ward 3", so the copy holds its own entries.
        assertEquals("ward 3", extras.get(NAME));
    }
}
