/*
 * Handles dialog button presses for three settings-related targets and picks the action by the
 * case index given at construction. Index 0 closes the login task, and 1 saves the hidden-menu
 * switch and resets logger settings when the switch is off. Any other value stores logger settings
 * and rebuilds the file logger if logging is already initialized. The target is cast to the type
 * each branch expects.
 */
package ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import app.settings.HiddenMenuDialogFragment;
import app.settings.LogSettingsDialogFragment;

import common.AlertType;

import androidx.preference.PreferenceManager;

import logging.LoggerSettings;

import databinding.HiddenMenuBinding;
import databinding.LogSettingsBinding;

import com.ralvenex.myco.smartsense.login.ui.LoginActivity;

import logging.FileLogTree;

import logging.Logger;

import enums.LinkModes;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * 0 and 1 select specific branches; any other value takes the default branch.
     */
    public final int caseIndex;
    /**
     * Must be a LoginActivity for 0, a HiddenMenuDialogFragment for 1 and a
     * LogSettingsDialogFragment otherwise, or the cast throws ClassCastException.
     */
    public final Object target;

    public SettingsDialogClickListener(int caseIndex, Object element) {
        this.caseIndex = caseIndex;
        target = element;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        switch (caseIndex) {
            case 0: {
                Activity activity = (LoginActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finishAndRemoveTask();
                return;
            }
            case 1: {
                HiddenMenuDialogFragment fragment = (HiddenMenuDialogFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Only checks that LoggerSettings was initialized, failing with an
                // uninitialized-property exception before any preference is written.
                if (LoggerSettings.instance == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("instance");
                    throw null;
                }
                FragmentActivity activity = fragment.getActivity();
                Intrinsics.checkNotNull(activity);
                HiddenMenuBinding binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                boolean checked = binding.showHiddenMenuSwitch.isChecked();
                // The switch state is saved under show_hidden_menu in the default shared
                // preferences before any reset.
                PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("show_hidden_menu", checked).apply();
                HiddenMenuBinding currentBinding = fragment.binding;
                if (currentBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Turning the switch off also resets the logger settings through the companion,
                // using the fragment's host activity.
                if (!currentBinding.showHiddenMenuSwitch.isChecked()) {
                    FragmentActivity currentActivity = fragment.getActivity();
                    Intrinsics.checkNotNull(currentActivity);
                    LoggerSettings.Companion.reset(currentActivity);
                }
                return;
            }
            default: {
                // Store the new logger settings and re-create the logger if it is running
                LogSettingsDialogFragment fragment = (LogSettingsDialogFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Context context = fragment.requireContext();
                LoggerSettings settings = LoggerSettings.instance;
                if (settings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("instance");
                    throw null;
                }
                // The enabled flag is read from the current settings and written back unchanged.
                boolean enabled = settings.enabled;
                int[] values = LinkModes.values(5);
                LogSettingsBinding binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The seek bar progress indexes the array from LinkModes.values(5), so it must
                // stay below that array's length. AlertType.toLogFileSize then converts the chosen
                // entry to a size.
                int logFileSize = AlertType.toLogFileSize(values[binding.logFileSizeSeekBar.getProgress()]);
                LogSettingsBinding currentBinding = fragment.binding;
                if (currentBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                boolean writeToLogcat = currentBinding.writeToLogcatSwitch.isChecked();
                String url = fragment.url;
                Intrinsics.checkNotNullParameter(url, "url");
                LoggerSettings current = LoggerSettings.instance;
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("instance");
                    throw null;
                }
                current.enabled = enabled;
                current.logFileSize = logFileSize;
                current.writeToLogcat = writeToLogcat;
                current.url = url;
                // Each apply on the shared editor writes all edits made on it so far,
                // asynchronously, so all three keys end up stored.
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                editor.putInt("log_file_size", logFileSize).apply();
                editor.putBoolean("write_to_logcat", writeToLogcat).apply();
                editor.putString("url", url).apply();
                // When logging is initialized, existing trees are cleared before a new FileLogTree
                // with the new values is planted and kept in current.tree, so the old tree stops
                // receiving logs; otherwise only the stored values change.
                if (current.initialized) {
                    Logger.clearTrees();
                    Logger.plant(current.tree = new FileLogTree(context, logFileSize, writeToLogcat, url));
                    Logger.forest.d("UniteAscomLogger initialized with new settings");
                } else {
                    Logger.forest.d("New logger settings saved");
                }
                return;
            }
        }
    }
}
