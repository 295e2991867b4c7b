/*
 * Runs on each press of the button it is set on. It casts target to the dialog fragment, starts
 * the logger with the application context, then relabels the button and replaces itself as the
 * button's click listener.
 */
package ui;

import android.view.View;

import com.ralvenex.myco.smartsense.R;

import app.settings.LogSettingsDialogFragment;

import logging.Logger;

/**
 * The log settings dialog's start button (caseIndex 3): starts logging to the log file and turns
 * the button into the stop button.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final Object target;

    public SettingsClickListener(int caseIndex, Object target) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        LogSettingsDialogFragment fragment = (LogSettingsDialogFragment) target;
        Logger.Companion.initialize(fragment.requireContext().getApplicationContext(), true);
        fragment.binding.toggleLoggingButton.setText(R.string.stop_logging);
        // After this swap the next press goes to stopListener, so logging is not started a second
        // time.
        fragment.binding.toggleLoggingButton.setOnClickListener(fragment.stopListener);
    }
}
