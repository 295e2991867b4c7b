/*
 * Binds a camera screen so that one boolean, refreshing, decides which views are visible.
 * setRefreshing stores the flag, sets bit 0x1 and requests a rebind; invalidateAll sets bit 0x2.
 * executeBindings applies the visibility rule whenever either bit is set, and the other five views
 * are only handed out as fields.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvenex.myco.smartsense.BR;
import com.ralvenex.myco.smartsense.R;

public final class CameraScreenBinding extends CameraListBinding {

    /**
     * Bits: 0x1 refreshing, 0x2 full invalidate; starts with all bits set until invalidateAll
     * runs.
     */
    public long dirtyFlags = -1;

    public static final SparseIntArray VIEW_IDS;

    static {
        // Slots 5 to 9 come from these ids. Slots 1 to 4 are the tagged views, and slot 0 is the
        // root.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.status, 5);
        VIEW_IDS.put(R.id.name, 6);
        VIEW_IDS.put(R.id.webView, 7);
        VIEW_IDS.put(R.id.cameras, 8);
        VIEW_IDS.put(R.id.errorView, 9);
    }

    public CameraScreenBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the tree once and returns all ten views by slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, VIEW_IDS));
    }

    private CameraScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: 8 recycler, 6 name, 1 status text, 5 status
        // icon, 4 progress, 3 countdown text, 2 surface, 7 web view, 9 error view.
        super(bindingComponent, root, (RecyclerView) bindings[8], (TextView) bindings[6], (TextView) bindings[1], (ImageView) bindings[5], (ProgressBar) bindings[4], (TextView) bindings[3], (SurfaceView) bindings[2], (WebView) bindings[7], (View) bindings[9]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The four views that executeBindings writes were found by tag; their tags are cleared
        // after lookup.
        this.statusView.setTag(null);
        this.countdownProgress.setTag(null);
        this.countdownText.setTag(null);
        this.surfaceView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.refreshing);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        if (variableId == BR.refreshing) {
            // A null Boolean here throws on unboxing, since setRefreshing takes a primitive.
            setRefreshing((Boolean) variable);
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // boolean flag that determines if a field binding dirtyFlags bit be set.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock; a setRefreshing call during the pass keeps its
            // bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final boolean refreshing = this.refreshing;
        // the status view hides while refreshing, the progress views show only then
        int statusVisibility = View.VISIBLE;
        final int progressVisibility;
        if ((dirtyFlags & 0x3L) != 0) {
            if ((dirtyFlags & 0x3L) != 0) {
                if (refreshing) {
                    dirtyFlags |= 0x8L | 0x20L;
                } else {
                    dirtyFlags |= 0x4L | 0x10L;
                }
            }
            // Example: setRefreshing(true) sets 0x1, so progressVisibility is VISIBLE and
            // statusVisibility becomes GONE.
            progressVisibility = refreshing ? View.VISIBLE : View.GONE;
            if (refreshing) {
                statusVisibility = View.GONE;
            }
        } else {
            progressVisibility = View.VISIBLE;
        }
        // With no bit of 0x3 set no view is touched, so visibility set from elsewhere stays as it
        // is.
        if ((dirtyFlags & 0x3L) != 0) {
            this.statusView.setVisibility(statusVisibility);
            this.countdownProgress.setVisibility(progressVisibility);
            this.countdownText.setVisibility(progressVisibility);
            this.surfaceView.setVisibility(progressVisibility);
        }
    }

}
