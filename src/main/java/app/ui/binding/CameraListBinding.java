/*
 * Abstract base for a camera screen binding that exposes nine views as public final fields plus
 * one bindable boolean. The refreshing flag is read through getRefreshing and written only through
 * the abstract setRefreshing, which a subclass implements to store it, mark it dirty and rebind.
 * No observable fields are tracked, as the zero count tells ViewDataBinding.
 */
package app.ui.binding;

import android.view.SurfaceView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CameraListBinding extends ViewDataBinding {

    /**
     * Set through setRefreshing, so that Kotlin's binding.refreshing = x rebinds.
     */
    protected boolean refreshing;

    public final RecyclerView recyclerView;
    public final TextView nameView;
    public final TextView statusView;
    public final ImageView status;
    public final ProgressBar countdownProgress;
    public final TextView countdownText;
    public final SurfaceView surfaceView;
    public final WebView webView;
    /**
     * Shown in place of the web view when an http stream fails to load.
     */
    public final View errorView;

    public CameraListBinding(Object bindingComponent, View root, RecyclerView recyclerView, TextView nameView, TextView statusView, ImageView status, ProgressBar countdownProgress, TextView countdownText, SurfaceView surfaceView, WebView webView, View errorView) {
        super(bindingComponent, root, 0);
        this.recyclerView = recyclerView;
        this.nameView = nameView;
        this.statusView = statusView;
        this.status = status;
        this.countdownProgress = countdownProgress;
        this.countdownText = countdownText;
        this.surfaceView = surfaceView;
        this.webView = webView;
        this.errorView = errorView;
    }

    /**
     * Implementations must store the value in refreshing, since getRefreshing reads that field
     * directly.
     */
    public abstract void setRefreshing(boolean refreshing);

    public boolean getRefreshing() {
        return refreshing;
    }

}
