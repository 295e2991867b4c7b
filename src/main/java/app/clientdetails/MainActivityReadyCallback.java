package app.clientdetails;

import com.ralvenex.myco.smartsense.main.ui.MainActivity;

/**
 * Injects the activity at most once; the cast means only MainActivity can use it.
 */
public final class MainActivityReadyCallback implements a.b_2 {
    public final BaseHiltActivity activity;

    public MainActivityReadyCallback(BaseHiltActivity baseHiltActivity) {
        this.activity = baseHiltActivity;
    }

    @Override // a.b_2
    public final void a() {
        BaseHiltActivity baseHiltActivity = this.activity;
        // The flag prevents a repeat injection if a() fires more than once.
        if (!baseHiltActivity.injected) {
            baseHiltActivity.injected = true;
            InjectionCallback callback = (InjectionCallback) baseHiltActivity.c();
            MainActivity mainActivity = (MainActivity) baseHiltActivity;
            callback.inject();
        }
    }
}
