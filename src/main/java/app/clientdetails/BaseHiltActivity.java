package app.clientdetails;

import androidx.lifecycle.r0_2;

public abstract class BaseHiltActivity extends androidx.appcompat.app.c implements d7.b_2 {
    public boolean injected = false;
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object componentLock = new Object();

    public BaseHiltActivity() {
        // Registering the callback in the constructor means no subclass can forget it.
        y(new MainActivityReadyCallback(this));
    }

    @Override // d7.b_2
    public final Object c() {
        // Double-checked with the volatile field, so only one manager is ever created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return componentManager.c();
    }

    @Override
    public final r0_2.b_2 h() {
        return a7.a_2.a(this, super.h());
    }
}
