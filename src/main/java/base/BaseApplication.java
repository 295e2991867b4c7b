/*
 * Keeps one ApplicationComponentManager per application, holding a supplier of AppComponent rather
 * than the component itself. generatedComponent delegates to the manager, which runs the supplier
 * on the first call.
 */
package base;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * The base of the app's Application. It creates the app's one component on first use and hands it
 * to Hilt's activity and fragment component managers, which look it up on the application.
 */
public class BaseApplication extends Application implements GeneratedComponentManagerHolder {
    private final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(() -> new AppComponent(this));

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }
}
