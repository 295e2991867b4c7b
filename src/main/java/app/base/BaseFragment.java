/*
 * Screens call setProgressVisible at the start and end of a load. The bar changes on every call,
 * but the window flag changes only while the fragment has an activity.
 */
package app.base;

import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * The screens' fragment base (also reached as base.BaseFragment and fragments.BaseFragment). Its
 * one helper shows or hides a screen's progress bar and, while a load runs that must not be
 * interrupted, keeps touches off the window.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * @param progressBar  the screen's progress bar
     * @param visible      shows the bar, or hides it (GONE)
     * @param blockTouches ignores touches on the window until called again without it
     */
    public final void setProgressVisible(ProgressBar progressBar, boolean visible, boolean blockTouches) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        FragmentActivity activity = getActivity();
        // Before attach or after detach there is no activity, so the window flag keeps its state.
        if (activity == null) {
            return;
        }
        if (blockTouches) {
            // The flag stays on the window until a later call clears it, so the whole screen
            // ignores touches until then.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }
}
