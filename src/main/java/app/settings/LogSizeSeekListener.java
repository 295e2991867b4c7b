package app.settings;

import android.widget.SeekBar;

/**
 * Log file size seek bar selection listener.
 */
public final class LogSizeSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final LogSettingsDialogFragment owner;

    public LogSizeSeekListener(LogSettingsDialogFragment owner) {
        this.owner = owner;
    }

    /**
     * This also fires for setProgress calls made in code (fromUser false), once the listener is
     * attached.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Handle the progress change events.
        owner.updateLogSizeLabel(seekBar);
    }

    /**
     * Tracking start and stop need nothing, because the label already follows every progress
     * change.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // Do nothing.
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Do nothing.
    }
}
