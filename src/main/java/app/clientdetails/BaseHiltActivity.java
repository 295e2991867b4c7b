/*
 * Base activity that joins itself to Hilt. The constructor registers a callback that injects once
 * a context is available. generatedComponent() lazily builds a single ActivityComponentManager per
 * activity and asks it for the component. The default view-model factory is wrapped with Hilt's
 * activity factory.
 */
package app.clientdetails;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseHiltActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * Set by MainActivityReadyCallback just before it injects, so injection runs at most once per
     * activity.
     */
    public boolean injected = false;
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();

    public BaseHiltActivity() {
        addOnContextAvailableListener(new MainActivityReadyCallback(this));
    }

    @Override // GeneratedComponentManager.generatedComponent
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field makes the unlocked read see a fully built
        // manager, and the recheck under componentLock stops two threads from each building one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's wrapper is built around the parent's factory, which stays in place as the
        // fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
