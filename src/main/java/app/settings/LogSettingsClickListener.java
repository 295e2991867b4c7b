/*
 * One listener class serves two dialog buttons. Index 0 deletes the log file in app-specific
 * external storage. Any other index re-initialises logging, turns the button back into a start
 * button wired to the fragment's startListener, and uploads the log through the tree captured
 * first.
 */
package app.settings;

import android.content.Context;
import android.view.View;

import com.ralvenex.myco.smartsense.R;

import java.io.File;

import logging.FileLogTree;
import logging.LogUploadCallback;
import logging.Logger;
import logging.LoggerSettings;

/**
 * The log settings dialog's buttons; caseIndex picks one: 0 clears the log file, 1 stops logging
 * to it (the stop button) and uploads it.
 */
public final class LogSettingsClickListener implements View.OnClickListener {
    public final LogSettingsDialogFragment fragment;
    public final int caseIndex;

    public LogSettingsClickListener(LogSettingsDialogFragment fragment, int caseIndex) {
        this.fragment = fragment;
        this.caseIndex = caseIndex;
    }

    @Override
    public void onClick(View view) {
        Context context = fragment.requireContext().getApplicationContext();
        if (caseIndex == 0) {
            // When there is no file, delete() returns false and nothing else happens.
            new File(context.getExternalFilesDir(null), FileLogTree.LOG_FILE_NAME).delete();
            return;
        }
        // Read before initialize runs, so the upload gets the tree that was held when the button
        // was pressed.
        FileLogTree tree = LoggerSettings.instance.tree;
        Logger.Companion.initialize(context, false);
        fragment.binding.toggleLoggingButton.setText(R.string.start_logging);
        fragment.binding.toggleLoggingButton.setOnClickListener(fragment.startListener);
        // The log written until now is uploaded, with the session the main menu handed on.
        if (tree != null) {
            LogUploadCallback.upload(tree, fragment.requireArguments().getString("sessionId", ""));
        }
    }
}
