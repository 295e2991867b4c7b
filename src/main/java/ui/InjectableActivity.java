package ui;

import androidx.lifecycle.r0_2;

import components.ComponentSupplier;

import dagger.hilt.android.internal.managers.a_2;

import factories.ViewModelFactories;

/** Base activity that performs Hilt injection once its context becomes available. */
public abstract class InjectableActivity extends androidx.appcompat.app.c implements ComponentSupplier {
    public volatile a_2 activityComponentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public InjectableActivity() {
        // Injection is deferred to ActivityContextAvailableListener, which is passed to y from the
        // constructor and sets injected on this instance.
        y(new ActivityContextAvailableListener(this));
    }

    @Override
    public final Object component() {
        // Double-checked locking on a volatile field, so the manager is created at most once.
        if(activityComponentManager == null) {
            synchronized(componentManagerLock) {
                if(activityComponentManager == null) {
                    activityComponentManager = new a_2(this);
                }
            }
        }

        return activityComponentManager.c();
    }

    @Override
    public final r0_2.b_2 h() {
        return ViewModelFactories.forActivity(this, super.h());
    }
}
