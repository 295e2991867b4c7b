package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

/**
 * Settings screen with three option rows, two buttons and a progress include.
 * The rows, in order, set the alarm interval, the access group and nurse presence.
 */
public abstract class SettingsBinding extends ViewDataBinding {

    public final LayoutSettingOptionBinding firstOption;

    public final LayoutSettingOptionBinding secondOption;

    public final Button cancelButton;

    public final LayoutSettingOptionBinding thirdOption;

    public final Button okButton;

    public final ProgressLayoutBinding progressBar;


    public SettingsBinding(Object bindingComponent, View root, LayoutSettingOptionBinding firstOption, LayoutSettingOptionBinding secondOption, Button cancelButton, LayoutSettingOptionBinding thirdOption, Button okButton, ProgressLayoutBinding progressBar) {
        // 4 observable slots: the three options and the progress bar, handled as indices 0 to 3 by
        // the subclass.
        super(bindingComponent, root, 4);
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.cancelButton = cancelButton;
        this.thirdOption = thirdOption;
        this.okButton = okButton;
        this.progressBar = progressBar;
    }
}
