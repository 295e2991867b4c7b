/*
 * Abstract base that keeps one ProgressBar as a public final field and tracks no observable
 * fields, as the zero count tells ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressLayoutBinding extends ViewDataBinding {

    public final ProgressBar progressBar;

    public ProgressLayoutBinding(Object bindingComponent, View root, ProgressBar progressBar) {
        super(bindingComponent, root, 0);
        this.progressBar = progressBar;
    }


}
