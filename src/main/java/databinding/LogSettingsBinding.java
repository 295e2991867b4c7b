/*
 * Binds the log settings dialog's five views to public fields. mapBindings fills slots 1 to 5 by
 * view id, and the constructor casts each slot to its widget type, so a widget of another type in
 * the layout throws ClassCastException when the binding is built. The check box is also exposed as
 * a CompoundButton for code that reads it as a switch.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import app.ui.binding.PlainBinding;

import com.ralvenex.myco.smartsense.R;

/**
 * Binding of settings_dialog, the log settings: start/stop and clear buttons, the write-to-logcat
 * check box, and the log size seek bar (positions 0 to 4) with its label. The dialog fills the check box
 * as logToFileCheckBox and the Save listener reads it as writeToLogcatSwitch: both fields hold the
 * one check box. The layout has no variables.
 */
public class LogSettingsBinding extends PlainBinding {

    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        // These slot numbers must match the bindings indices the constructor reads; change both
        // together.
        VIEW_IDS.put(R.id.toggleLoggingButton, 1);
        VIEW_IDS.put(R.id.clearLogButton, 2);
        VIEW_IDS.put(R.id.logToFileCheckBox, 3);
        VIEW_IDS.put(R.id.logSizeLabel, 4);
        VIEW_IDS.put(R.id.logFileSizeSeekBar, 5);
    }

    public final Button toggleLoggingButton;
    public final Button clearLogButton;
    public final CheckBox logToFileCheckBox;
    public final CompoundButton writeToLogcatSwitch;
    public final TextView logSizeLabel;
    public final SeekBar logFileSizeSeekBar;

    public LogSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // 6 slots cover the indices 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
    }

    private LogSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.toggleLoggingButton = (Button) bindings[1];
        this.clearLogButton = (Button) bindings[2];
        this.logToFileCheckBox = (CheckBox) bindings[3];
        // Same view under the CompoundButton type: checking it through either field changes the
        // one check box.
        this.writeToLogcatSwitch = this.logToFileCheckBox;
        this.logSizeLabel = (TextView) bindings[4];
        this.logFileSizeSeekBar = (SeekBar) bindings[5];
        // Ties the root to this binding after its inflation tag is cleared; invalidateAll then
        // schedules the first rebind.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
