/*
 * Binds a version row built from several root views: a version TextView, a divider and an icon. It
 * has no variables, so only invalidateAll marks work; the pass it triggers fills the text from the
 * version format string with the versionName string as its argument.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ralvenex.myco.smartsense.R;

public final class VersionBinding extends ImageLabelBinding {

    public long dirtyFlags = -1;

    public VersionBinding(DataBindingComponent bindingComponent, View[] root) {
        // Three tagged slots found across all root views: 0 text, 1 divider, 2 icon.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private VersionBinding(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        super(bindingComponent, root[0], (ImageView) bindings[2], (View) bindings[1], (TextView) bindings[0]);
        this.iconView.setTag(null);
        this.divider.setTag(null);
        this.versionText.setTag(null);
        // Tags each root view with this binding so it can be found from any of them.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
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

    /**
     * The layout declares no variables.
     */
    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // getString with a format argument puts versionName into the version pattern; both
            // come from the text view's Resources, so they follow its current configuration.
            TextViewBindingAdapter.setText(this.versionText, this.versionText.getResources().getString(R.string.version, this.versionText.getResources().getString(R.string.versionName)));
        }
    }

}
