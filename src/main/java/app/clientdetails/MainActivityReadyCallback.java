/*
 * Runs the one-time injection for a BaseHiltActivity once the activity's context becomes
 * available. It asks the activity for its Hilt component, treats that as an InjectionCallback and
 * calls inject(). The activity is also cast to MainActivity, so any other subclass throws here.
 */
package app.clientdetails;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.ralvenex.myco.smartsense.main.ui.MainActivity;

public final class MainActivityReadyCallback implements OnContextAvailableListener {
    public final BaseHiltActivity activity;

    public MainActivityReadyCallback(BaseHiltActivity baseHiltActivity) {
        this.activity = baseHiltActivity;
    }

    @Override // OnContextAvailableListener.onContextAvailable
    public final void onContextAvailable(Context context) {
        BaseHiltActivity baseHiltActivity = this.activity;
        // The flag prevents a repeat injection if onContextAvailable() fires more than once.
        if (!baseHiltActivity.injected) {
            // The flag is set before inject() runs, so it stays set even if inject() throws and
            // injection is not retried.
            baseHiltActivity.injected = true;
            InjectionCallback callback = (InjectionCallback) baseHiltActivity.generatedComponent();
            MainActivity mainActivity = (MainActivity) baseHiltActivity;
            callback.inject();
        }
    }
}
