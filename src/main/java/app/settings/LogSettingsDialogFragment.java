package app.settings;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.ralvenex.myco.smartsense.R;

import databinding.LogSettingsBinding;

import logging.LoggerSettings;

import ui.DialogClickListener;
import ui.SettingsClickListener;
import ui.SettingsDialogClickListener;

/**
 * Dialog used to start and stop the logging and configure the log size.
 */
public final class LogSettingsDialogFragment extends DialogFragment {

    /** View binding instance. */
    public LogSettingsBinding binding;
    /** Log upload url. */
    public final String url;
    /** Maximum log size. */
    public final int logFileSize;
    /** Logging button click listener used while logging is stopped. */
    public final SettingsClickListener startListener;
    /** Logging button click listener used while logging is running. */
    public final LogSettingsClickListener stopListener;

    /**
     * The url and size are copied once, when the fragment is created. Later LoggerSettings
     * changes do not reach these fields.
     */
    public LogSettingsDialogFragment() {
        url = LoggerSettings.instance.url;
        logFileSize = LoggerSettings.instance.logFileSize;
        // Both button listeners are built up front; onCreateDialog attaches one of them according to
        // the logging state at that moment.
        startListener = new SettingsClickListener(3, this);
        stopListener = new LogSettingsClickListener(LogSettingsDialogFragment.this, 1);
    }

    /*
     * Fragment overrides.
     */
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getActivity();
        AlertDialog dialog = null;

        if (activity != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);

            // Setup the custom UI.
            binding = DataBindingUtil.inflate(activity.getLayoutInflater(),
                    R.layout.settings_dialog, null, false);

            // A single read drives both the listener and the text, so the button's action and
            // label always agree.
            boolean logging = LoggerSettings.instance.initialized;
            // Ensure the logging state is set correctly on the start/stop button.
            binding.toggleLoggingButton.setOnClickListener(logging ? stopListener : startListener);
            // Set the correct logging text based on the current logging state.
            binding.toggleLoggingButton.setText(logging ?
                    R.string.stop_logging : R.string.start_logging);

            // Setup the clear log button.
            binding.clearLogButton.setOnClickListener(new LogSettingsClickListener(
                    LogSettingsDialogFragment.this, 0));

            // Initialise the check-box option.
            binding.logToFileCheckBox.setChecked(LoggerSettings.instance.writeToLogcat);

            // Initialise the seek bar position and label.
            switch (LoggerSettings.instance.logFileSize) {
                // 64KB
                case 64:
                    // Positions 0 to 4 must match the cases in updateLogSizeLabel. For example,
                    // logFileSize 1000 gives position 2 and the label "1 MB".
                    binding.logFileSizeSeekBar.setProgress(0);
                    break;
                case 256:
                    binding.logFileSizeSeekBar.setProgress(1);
                    break;
                case 1000:
                    binding.logFileSizeSeekBar.setProgress(2);
                    break;
                case 4000:
                    binding.logFileSizeSeekBar.setProgress(3);
                    break;
                case 16000:
                    binding.logFileSizeSeekBar.setProgress(4);
                    break;
                // Any other stored size leaves the seek bar at the layout's own position, and the
                // label then follows that position.
                default:
                    // Do nothing.
                    break;
            }
            // Set the size label.
            updateLogSizeLabel(binding.logFileSizeSeekBar);
            // Set-up an on change listener that updates based on the position of the seek bar.
            binding.logFileSizeSeekBar.setOnSeekBarChangeListener(new LogSizeSeekListener(
                    LogSettingsDialogFragment.this));

            // No standard UI elements but a custom view.
            // Unlike the hidden menu dialog, this one stays cancellable and has a Cancel button as
            // well as Save.
            builder.setView(binding.getRoot());
            builder.setTitle(R.string.settings_dialog_title);
            SettingsDialogClickListener saveListener = new SettingsDialogClickListener(2, this);
            builder.setPositiveButton(R.string.button_save, saveListener);
            // Both buttons pass the same code, 2; the listener classes, not the code, tell save
            // from cancel.
            DialogClickListener cancelListener = new DialogClickListener(2, this);
            builder.setNegativeButton(R.string.button_cancel, cancelListener);

            dialog = builder.create();
        }

        // This is reached only when there was no activity.
        if (dialog == null) {
            throw new IllegalStateException("Activity cannot be null");
        }
        return dialog;
    }

    /**
     * This needs binding, so it is valid only after onCreateDialog has inflated it. Positions
     * outside 0 to 4 leave the label unchanged.
     */
    public final void updateLogSizeLabel(SeekBar seekBar) {
        // Update the log size label.
        switch (seekBar.getProgress()) {
            case 0:
                binding.logSizeLabel.setText(getResources().getString(R.string.log_size, "64 KB"));
                break;
            case 1:
                binding.logSizeLabel.setText(getResources().getString(R.string.log_size, "256 KB"));
                break;
            case 2:
                binding.logSizeLabel.setText(getResources().getString(R.string.log_size, "1 MB"));
                break;
            case 3:
                binding.logSizeLabel.setText(getResources().getString(R.string.log_size, "4 MB"));
                break;
            case 4:
                binding.logSizeLabel.setText(getResources().getString(R.string.log_size, "16 MB"));
                break;
            default:
                // Do nothing.
                break;
        }
    }
}
