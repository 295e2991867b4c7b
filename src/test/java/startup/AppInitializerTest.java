/*
 * Checks AppInitializer against manifest-style meta-data. Entries whose value is androidx.startup
 * name Initializer classes. Each of these is created only once, after the initializers it lists as
 * dependencies, and its result is kept in components under its class. Other entries, such as
 * android.app.lib_name, are passed over. getInstance returns one shared instance, and a dependency
 * loop or an entry naming an unknown class ends in StartupException.
 */
package startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import androidx.startup.Initializer;
import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppInitializerTest {
    /**
     * Clock and Sync share this list to record creation order; being static it outlives a test, so
     * it is cleared before use.
     */
    static final List<String> created = new ArrayList<>();

    public static class Clock implements Initializer<String> {
        @Override public String create(Context context) { created.add("clock"); return "clock"; }
        @Override public List<Class<? extends Initializer<?>>> dependencies() { return Collections.emptyList(); }
    }

    public static class Sync implements Initializer<String> {
        @Override public String create(Context context) { created.add("sync"); return "sync"; }
        /**
         * Sync depends on Clock, so Clock must be created first.
         */
        @Override public List<Class<? extends Initializer<?>>> dependencies() { return List.of(Clock.class); }
    }

    public static class Left implements Initializer<String> {
        @Override public String create(Context context) { return "left"; }
        /**
         * Left and Right each depend on the other, a loop that has no valid order.
         */
        @Override public List<Class<? extends Initializer<?>>> dependencies() { return List.of(Right.class); }
    }

    public static class Right implements Initializer<String> {
        @Override public String create(Context context) { return "right"; }
        @Override public List<Class<? extends Initializer<?>>> dependencies() { return List.of(Left.class); }
    }

    private static Bundle metadata(Class<?>... components) {
        Bundle bundle = new Bundle();
        // This entry's value is not androidx.startup, so discovery must pass over it.
        bundle.putString("android.app.lib_name", "smartsense");
        for (Class<?> component : components) {
            bundle.putString(component.getName(), "androidx.startup");
        }
        return bundle;
    }

    @Test
    public void initialisesTheManifestComponentsAfterTheirDependenciesOnce() {
        Context context = ApplicationProvider.getApplicationContext();
        AppInitializer initializer = AppInitializer.getInstance(context);
        assertSame(initializer, AppInitializer.getInstance(context));
        // Cleared right before discovery, so the list holds only what the call below creates.
        created.clear();

        // Sync is listed before Clock, yet the expected order is clock then sync. Clock also
        // appears only once, although it is both a dependency of Sync and listed itself.
        initializer.discoverComponents(metadata(Sync.class, Clock.class));
        assertEquals(List.of("clock", "sync"), created);
        // components maps each initializer class to the value its create returned.
        assertEquals("sync", initializer.components.get(Sync.class));
    }

    @Test
    public void reportsACycleAndAnUnknownComponent() {
        AppInitializer initializer = new AppInitializer(ApplicationProvider.getApplicationContext());
        StartupException failure = assertThrows(StartupException.class,
                () -> initializer.discoverComponents(metadata(Left.class)));
        // The cycle message sits on the innermost cause, however deeply it is wrapped, so the
        // chain is walked to its end.
        Throwable cause = failure;
        while (cause.getCause() != null) {
            cause = cause.getCause();
        }
        assertTrue(cause.getMessage().endsWith("Cycle detected."));

        Bundle unknown = new Bundle();
        // An entry naming a class that is not shown in package startup must also make discovery
        // fail.
        unknown.putString("startup.Missing", "androidx.startup");
        assertThrows(StartupException.class, () -> initializer.discoverComponents(unknown));
    }
}
