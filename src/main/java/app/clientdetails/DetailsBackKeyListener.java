/*
 * Key listener for the client details view. On the back key it closes the camera stream once,
 * guarded by the fragment's streamClosed flag. It then finishes the hosting activity if there is
 * one.
 */
package app.clientdetails;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import com.ralvenex.myco.smartsense.main.ui.ClientDetailsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DetailsBackKeyListener implements View.OnKeyListener {
    public final ClientDetailsFragment fragment;

    public DetailsBackKeyListener(ClientDetailsFragment clientDetailsFragment) {
        this.fragment = clientDetailsFragment;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Setting the flag before closing keeps a later back event, such as the key's up after
            // its down, from closing the stream again.
            if (!this.fragment.streamClosed) {
                this.fragment.streamClosed = true;
                this.fragment.closeCameraStream();
            }
            // getActivity() is null once the fragment is detached; then nothing is finished.
            Activity activity = this.fragment.getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
        // Returns true for every key, not only back, so no key event on this view goes on to other
        // handlers.
        return true;
    }
}
