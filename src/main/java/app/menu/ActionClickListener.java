/*
 * Turns one View.OnClickListener class into several click behaviours, chosen by actionId, with
 * target as the object each behaviour works on. Id 1 checks the login fields and starts a login,
 * id 5 clears a text field, id 0 saves a checkbox to shared preferences, id 2 opens the client
 * settings dialog, id 3 sends changed client settings, and any other id toggles password masking.
 * The target must have the type its id expects, or the cast throws ClassCastException. Repository
 * calls return LiveData that is observed on the fragment's view lifecycle, and the handlers passed
 * in receive the results.
 */
package app.menu;

import android.content.SharedPreferences;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.ralvenex.myco.smartsense.R;
import com.ralvenex.myco.smartsense.login.LoginViewModel;
import com.ralvenex.myco.smartsense.login.ui.LoginFragment;
import com.ralvenex.myco.smartsense.login.ui.LoginStateHandler;
import com.ralvenex.myco.smartsense.main.ui.ObserverAdapter;
import com.ralvenex.myco.smartsense.main.ClientViewModel;
import com.ralvenex.myco.smartsense.main.ui.ClientDetailsFragment;
import com.ralvenex.myco.smartsense.networking.model.AssignedClientForNurse;
import com.ralvenex.myco.smartsense.util.SmartSensePreferences;


import java.util.List;

import timber.log.Timber;

import app.ui.binding.CheckboxBinding;
import app.ui.binding.FragmentLoginBinding;

import app.clientrepo.ClientRepository;

import app.clientdetails.ClientSettingsFragment;

import app.login.LoginRepository;

import kotlin.jvm.internal.Intrinsics;
import textinput.ClearTextEndIconDelegate;
import textinput.PasswordToggleEndIconDelegate;

/**
 * One instance is created per clickable view, and the pair of fields is fixed at construction.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick and therefore the type that target is cast to.
     */
    public final int actionId;
    /**
     * Cast to a login fragment, an end-icon delegate, a checkbox binding, a details fragment or a
     * settings fragment, depending on actionId.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        PasswordTransformationMethod transformationMethod = null;
        // Java matches cases by value, so the default written before case 0 does not capture ids
        // 0, 2 or 3; it is reached only for ids with no case, such as 4.
        switch (actionId) {
            case 1:
                LoginFragment fragment = (LoginFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Clears any earlier message first, so the visibility decision below reflects only
                // this click's checks.
                fragment.getBinding().errorView.setText("");
                CharSequence text = fragment.getBinding().userField.getText();
                Intrinsics.checkNotNullExpressionValue(text, "binding.user.text");
                FragmentLoginBinding loginBinding = null;
                String message;
                // Four outcomes: both fields empty gives credentials_error, only the user empty
                // gives username_error, only the password empty gives password_error, and both
                // filled moves on to the server URL check.
                if (text.length() == 0) {
                    CharSequence passwordText = fragment.getBinding().passwordField.getText();
                    Intrinsics.checkNotNullExpressionValue(passwordText, "binding.password.text");
                    if (passwordText.length() == 0) {
                        FragmentLoginBinding binding = fragment.getBinding();
                        message = fragment.getString(R.string.credentials_error);
                        binding.errorView.setText(message);
                    } else {
                        loginBinding = fragment.getBinding();
                        message = fragment.getString(R.string.username_error);
                        loginBinding.errorView.setText(message);
                    }
                } else {
                    CharSequence passwordText = fragment.getBinding().passwordField.getText();
                    Intrinsics.checkNotNullExpressionValue(passwordText, "binding.password.text");
                    if (passwordText.length() == 0) {
                        loginBinding = fragment.getBinding();
                        message = fragment.getString(R.string.password_error);
                        loginBinding.errorView.setText(message);
                    } else {
                        SharedPreferences sharedPreferences = SmartSensePreferences.sharedPreferences;
                        if (sharedPreferences != null) {
                            // A missing key returns the default "", so a server URL that was never
                            // saved counts as empty and produces server_error.
                            String string = sharedPreferences.getString("serverUrl", "");
                            Intrinsics.checkNotNull(string);
                            if (string.length() == 0) {
                                loginBinding = fragment.getBinding();
                                message = fragment.getString(R.string.server_error);
                                loginBinding.errorView.setText(message);
                            }
                        } else {
                            // Throws when the SmartSensePreferences holder was never set; the
                            // following throw null only ends the branch for the compiler and is
                            // never reached.
                            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                            throw null;
                        }
                    }
                }
                FragmentLoginBinding fragmentLoginBinding = fragment.getBinding();
                CharSequence errorText = fragment.getBinding().errorView.getText();
                Intrinsics.checkNotNullExpressionValue(errorText, "binding.error.text");
                // The error view is shown only when one of the checks above wrote a message.
                int visibility = (errorText.length() == 0) ? View.GONE : View.VISIBLE;
                fragmentLoginBinding.errorView.setVisibility(visibility);
                // Login starts only when no check wrote a message, because an empty error text
                // left the view GONE just above.
                if (!fragment.getBinding().errorView.isShown()) {
                    Timber.tag("LoginActivity").d("UI -> login");
                    ProgressBar progressBar = fragment.getBinding().loginProgress.progressBar;
                    Intrinsics.checkNotNullExpressionValue(progressBar, "binding.loginProgress.progressBar");
                    // The progress bar is shown before the request so the user sees activity while
                    // the LiveData result is pending.
                    fragment.setProgressVisible(progressBar, true, false);
                    LoginViewModel viewModel = fragment.getViewModel();
                    String user = fragment.getBinding().userField.getText().toString();
                    String password = fragment.getBinding().passwordField.getText().toString();
                    viewModel.getClass();
                    Intrinsics.checkNotNullParameter(user, "user");
                    Intrinsics.checkNotNullParameter(password, "pass");
                    LoginRepository loginRepository = viewModel.repository;
                    loginRepository.getClass();
                    // The repository returns LiveData instead of a direct result; the outcome
                    // arrives later through the observer registered below.
                    LiveData loginData = loginRepository.login(user, password);
                    LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
                    LoginStateHandler handler = new LoginStateHandler(fragment);
                    // Observing with the view lifecycle owner stops updates once the fragment's
                    // view is destroyed, and LoginStateHandler acts on each login state.
                    loginData.observe(viewLifecycleOwner, new ObserverAdapter(handler));
                    return;
                }
                return;
            case 5:
                // If the delegate has no attached EditText nothing happens; otherwise the content
                // is cleared and the icon is refreshed to match the now empty field.
                ClearTextEndIconDelegate clearTextDelegate = (ClearTextEndIconDelegate) target;
                EditText editText = clearTextDelegate.editText;
                if (editText != null) {
                    Editable content = editText.getText();
                    if (content != null) {
                        content.clear();
                    }
                    clearTextDelegate.refreshIconState();
                    return;
                }
                return;
            default:
                // Masked text becomes plain and plain text becomes masked, and the cursor position
                // is kept.
                PasswordToggleEndIconDelegate passwordToggle = (PasswordToggleEndIconDelegate) target;
                TextView textView = passwordToggle.editText;
                if (textView != null) {
                    // Saved before the transformation method changes and restored afterwards;
                    // getSelectionEnd returns -1 when there is no selection, and the check below
                    // skips that case.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView toggledView = passwordToggle.editText;
                    boolean isPassword = true;
                    if (!(toggledView != null && (toggledView.getTransformationMethod() instanceof PasswordTransformationMethod))) {
                        isPassword = false;
                    }
                    // Hidden text becomes visible, visible text becomes hidden
                    if (!isPassword) {
                        transformationMethod = PasswordTransformationMethod.getInstance();
                    }
                    // For text that is currently masked, isPassword is true and
                    // transformationMethod is still null, so the characters are shown; unmasked
                    // text gets the shared PasswordTransformationMethod instance.
                    toggledView.setTransformationMethod(transformationMethod);
                    if (selectionEnd >= 0) {
                        passwordToggle.editText.setSelection(selectionEnd);
                    }
                    // Refreshes the end icon so it matches the new masking state.
                    passwordToggle.refreshIconState();
                    return;
                }
                return;
            case 0:
                // Stores the checkbox state under "nurse_presence_capability", the same key
                // PopupMenuLongClickListener reads to set the initial tick.
                CheckboxBinding menuBinding = (CheckboxBinding) target;
                Intrinsics.checkNotNullParameter(menuBinding, "$menuBinding");
                // Read inside the click handler, so this is already the state after the tap.
                boolean isChecked = menuBinding.checkbox.isChecked();
                SharedPreferences sharedPreferences = SmartSensePreferences.sharedPreferences;
                if (sharedPreferences != null) {
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background.
                    sharedPreferences.edit().putBoolean("nurse_presence_capability", isChecked).apply();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
            case 2:
                // With no selected client the click does nothing; otherwise a
                // ClientSettingsFragment is built from the client id, a location id and the view
                // model's presence flag.
                ClientDetailsFragment detailsFragment = (ClientDetailsFragment) target;
                Intrinsics.checkNotNullParameter(detailsFragment, "this$0");
                Number selectedClientId = detailsFragment.selectedClientId;
                if (selectedClientId != null) {
                    int clientId = selectedClientId.intValue();
                    boolean nursePresent = detailsFragment.getViewModel().nursePresent;
                    AssignedClientForNurse assignedClientForNurse = detailsFragment.getArgs().nurse;
                    // The location comes from the client in the navigation arguments when present,
                    // otherwise from fallbackLocationId.
                    int locationId = assignedClientForNurse != null ? assignedClientForNurse.getLocationId() : detailsFragment.fallbackLocationId;
                    // Shown as a child dialog of the details fragment under the tag
                    // "settings_fragment".
                    new ClientSettingsFragment(clientId, locationId, nursePresent).show(detailsFragment.getChildFragmentManager(), "settings_fragment");
                    return;
                }
                return;
            case 3:
                // Each of the three switches is compared with the value stored in the fragment;
                // every switch that differs sends one repository request and raises pendingCount
                // by one, so pendingCount counts the requests sent by this click.
                ClientSettingsFragment settings = (ClientSettingsFragment) target;
                Intrinsics.checkNotNullParameter(settings, "this$0");
                // The progress bar is shown before any request is sent, even if nothing turns out
                // to have changed and the dialog is dismissed below.
                settings.getBinding().progressBar.progressBar.setVisibility(View.VISIBLE);
                ObservableBoolean alarmFlag = settings.getBinding().firstOption.enabledFlag;
                int clientId = settings.clientId;
                if (alarmFlag != null) {
                    ObservableBoolean currentAlarmFlag = settings.getBinding().firstOption.enabledFlag;
                    // A request is sent only when the alarm switch differs from alarmDayActive.
                    if (!(currentAlarmFlag != null && currentAlarmFlag.get() == settings.alarmDayActive)) {
                        settings.pendingCount++;
                        ClientViewModel viewModel = settings.getViewModel();
                        ObservableBoolean chosenAlarmFlag = settings.getBinding().firstOption.enabledFlag;
                        Boolean switchedOn = chosenAlarmFlag != null ? chosenAlarmFlag.get() : null;
                        // Cannot be null here because the flag was already found non-null above.
                        Intrinsics.checkNotNull(switchedOn);
                        Object interval;
                        // The switch picks the element of intervals: on uses index 0 and off uses
                        // index 1, so with intervals [15, 60] switching on sends 15 and switching
                        // off sends 60; intervals needs at least two elements.
                        if (switchedOn.booleanValue()) {
                            List<Integer> list = settings.intervals;
                            if (list != null) {
                                interval = list.get(0);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("intervals");
                                throw null;
                            }
                        } else {
                            List<Integer> list = settings.intervals;
                            if (list != null) {
                                interval = list.get(1);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("intervals");
                                throw null;
                            }
                        }
                        int newValue = ((Number) interval).intValue();
                        ClientRepository clientRepository = viewModel.repository;
                        clientRepository.getClass();
                        // The result is delivered to IntervalHandler through ResultObserver on the
                        // view lifecycle.
                        LiveData data = clientRepository.changeActiveInterval(clientId, newValue);
                        LifecycleOwner lifecycleOwner = settings.getViewLifecycleOwner();
                        ClientSettingsFragment.IntervalHandler intervalHandler = new ClientSettingsFragment.IntervalHandler(settings);
                        data.observe(lifecycleOwner, new ClientSettingsFragment.ResultObserver(intervalHandler));
                    }
                }
                // Same pattern for the second switch, compared with accessDayActive; the value
                // sent to changeAccessGroup comes from the same intervals list and the same index
                // rule.
                if (settings.getBinding().secondOption.enabledFlag != null) {
                    ObservableBoolean currentAccessFlag = settings.getBinding().secondOption.enabledFlag;
                    if (!(currentAccessFlag != null && currentAccessFlag.get() == settings.accessDayActive)) {
                        settings.pendingCount++;
                        ClientViewModel viewModel = settings.getViewModel();
                        ObservableBoolean chosenAccessFlag = settings.getBinding().secondOption.enabledFlag;
                        Boolean switchedOn = chosenAccessFlag != null ? chosenAccessFlag.get() : null;
                        Intrinsics.checkNotNull(switchedOn);
                        Object interval;
                        if (switchedOn.booleanValue()) {
                            List<Integer> list = settings.intervals;
                            if (list != null) {
                                interval = list.get(0);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("intervals");
                                throw null;
                            }
                        } else {
                            List<Integer> list = settings.intervals;
                            if (list != null) {
                                interval = list.get(1);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("intervals");
                                throw null;
                            }
                        }
                        int newValue = ((Number) interval).intValue();
                        ClientRepository clientRepository = viewModel.repository;
                        clientRepository.getClass();
                        LiveData data = clientRepository.changeAccessGroup(clientId, newValue);
                        LifecycleOwner lifecycleOwner = settings.getViewLifecycleOwner();
                        ClientSettingsFragment.AccessGroupHandler accessGroupHandler = new ClientSettingsFragment.AccessGroupHandler(settings);
                        data.observe(lifecycleOwner, new ClientSettingsFragment.ResultObserver(accessGroupHandler));
                    }
                }
                ObservableBoolean presenceFlag = settings.getBinding().thirdOption.enabledFlag;
                // Unlike the two sections above, a null presence flag counts as changed, so the
                // presence request is still sent.
                if (!(presenceFlag != null && presenceFlag.get() == settings.readOnly)) {
                    // Only the location id is sent, not the chosen value, so this request toggles
                    // presence instead of setting it.
                    settings.pendingCount++;
                    ClientRepository clientRepository = settings.getViewModel().repository;
                    clientRepository.getClass();
                    int locationId = settings.locationId;
                    LiveData data = clientRepository.toggleNursePresence(locationId);
                    LifecycleOwner lifecycleOwner = settings.getViewLifecycleOwner();
                    ClientSettingsFragment.NursePresenceHandler nursePresenceHandler = new ClientSettingsFragment.NursePresenceHandler(settings);
                    data.observe(lifecycleOwner, new ClientSettingsFragment.ResultObserver(nursePresenceHandler));
                }
                // Nothing changed, so close the dialog right away
                if (settings.pendingCount == 0) {
                    settings.dismiss();
                    return;
                }
                // When requests are pending the dialog stays open, and the progress bar shown
                // above remains visible.
                return;
        }
    }

    public ActionClickListener(int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
    }
}
