package app.settings;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;

import com.ralvenex.myco.smartsense.R;

import databinding.HiddenMenuBinding;

import java.util.Objects;

import ui.SettingsDialogClickListener;

/**
 * Dialog used to show or hide the hidden menu.
 */
public final class HiddenMenuDialogFragment extends DialogFragment {

    /** View binding instance. */
    public HiddenMenuBinding binding;

    /*
     * Fragment overrides.
     */
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getActivity();
        AlertDialog dialog = null;

        // With no activity, nothing is built and the null check below throws instead of returning
        // null.
        if (activity != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);

            // Setup the custom UI.
            binding = DataBindingUtil.inflate(activity.getLayoutInflater(),
                    R.layout.hidden_menu_dialog, null, false);

            // Initialise the hidden menu option.
            FragmentActivity context = getActivity();
            // This is a second lookup and can differ from the first; a null here throws before the
            // preference read.
            Objects.requireNonNull(context);
            // Ensure the hidden menu option is set correctly.
            binding.showHiddenMenuToggle.setChecked(
                    PreferenceManager.getDefaultSharedPreferences(context).getBoolean("show_hidden_menu", false));

            // No standard UI elements but a custom view.
            // The inflated root replaces the standard message area.
            builder.setView(binding.getRoot());
            // The dialog cannot be cancelled.
            builder.setCancelable(false);
            builder.setTitle(R.string.settings_dialog_title);
            // The log settings dialog passes 2 to this listener class. Change this code only
            // together with the listener's handling.
            SettingsDialogClickListener saveListener = new SettingsDialogClickListener(1, this);
            // Cancelling is off and this is the only button, so Save is the only button that
            // closes the dialog.
            builder.setPositiveButton(R.string.button_save, saveListener);

            dialog = builder.create();
        }

        if (dialog == null) {
            throw new IllegalStateException("Activity cannot be null");
        }
        return dialog;
    }
}
