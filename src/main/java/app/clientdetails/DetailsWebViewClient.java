/*
 * Handles a WebView load error on the client details screen. It swaps the web view for the error
 * view, logs the error and hides the main activity's client progress bar through the fragment. If
 * the fragment is still added, it also shows an alert with the video access error title and
 * message and an OK button. The hosting activity is cast to MainActivity without a check.
 */
package app.clientdetails;

import android.content.Context;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.ralvenex.myco.smartsense.R;
import com.ralvenex.myco.smartsense.main.ui.ClientDetailsFragment;
import com.ralvenex.myco.smartsense.main.ui.MainActivity;

import common.AlertDialogs;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class DetailsWebViewClient extends WebViewClient {
    public final ClientDetailsFragment fragment;

    public DetailsWebViewClient(ClientDetailsFragment clientDetailsFragment) {
        this.fragment = clientDetailsFragment;
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(webView, request, error);
        this.fragment.getBinding().errorView.setVisibility(View.VISIBLE);
        this.fragment.getBinding().webView.setVisibility(View.GONE);
        // String.valueOf turns a null error into the text "null" rather than throwing.
        Timber.tag("ClientDetailsFragment").d(String.valueOf(error));
        // getActivity() is null once the fragment is detached; the progress bar is then left as it
        // was.
        androidx.fragment.app.FragmentActivity activity = this.fragment.getActivity();
        if (activity != null) {
            ProgressBar progressBar = ((MainActivity) activity).getBinding().clientsProgress.progressBar;
            Intrinsics.checkNotNullExpressionValue(progressBar, "it as MainActivity).bind\u2026ientsProgress.progressBar");
            this.fragment.setProgressVisible(progressBar, false, false);
        }
        // The dialog is shown only when isAdded() returns true; the views and progress bar are updated
        // regardless.
        if (this.fragment.isAdded()) {
            // requireContext() would throw on a detached fragment; the isAdded() check keeps this
            // line from being reached then.
            Context context = this.fragment.requireContext();
            String title = this.fragment.getString(R.string.video_access_error_title);
            Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.video_access_error_title)");
            String message = this.fragment.getString(R.string.video_access_error_message);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.video_access_error_message)");
            String okText = this.fragment.getString(R.string.ok);
            Intrinsics.checkNotNullExpressionValue(okText, "getString(R.string.ok)");
            AlertDialogs.show(context, title, message, true, null, null, okText, null);
        }
    }
}
