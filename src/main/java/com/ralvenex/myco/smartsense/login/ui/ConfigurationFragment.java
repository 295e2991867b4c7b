/*
 * Lets the user enter a server address. onCreateView inflates the binding and prefills the field
 * from the stored "serverUrl" or, if none is stored, from pendingServerUrl, which is then cleared.
 * It limits input to URI text and hands submission to a SubmitClickListener. Result handlers in
 * this package set errorCode and call showUrlError to report outcomes, and editing the text resets
 * both. The LoginViewModel is scoped to this fragment through the owner providers.
 */
package com.ralvenex.myco.smartsense.login.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelLazy;

import app.ui.binding.ConfigurationBinding;

import com.ralvenex.myco.smartsense.R;
import com.ralvenex.myco.smartsense.login.LoginViewModel;
import com.ralvenex.myco.smartsense.util.SmartSensePreferences;

import androidx.core.content.ContextCompat;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;

import ui.ConfigurableFragmentBase;
import ui.NoWhitespaceFilter;
import ui.SubmitClickListener;

/**
 * Server URL input fragment.
 */
public final class ConfigurationFragment extends ConfigurableFragmentBase {

    /**
     * FragmentProvider returns this fragment, so the owner, its store and its factory all belong
     * to this fragment. LazyThreadSafetyMode.NONE skips locking, so the owner lazy may only be
     * read from one thread.
     */
    public ConfigurationFragment() {
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerProvider(fragmentProvider));
        viewModel = new ViewModelLazy(
                Reflection.getOrCreateKotlinClass(LoginViewModel.class),
                new OwnerViewModelStoreProvider(ownerLazy),
                new OwnerFactoryProvider(this, ownerLazy),
                new OwnerCreationExtrasProvider(ownerLazy));
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ConfigurationBinding binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_configuration, container, false
        );
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, R.layo…ration, container, false)");

        // getBinding throws until this assignment, so it has to come before every getBinding call
        // below.
        this.binding = binding;
        TextView serverInput = getBinding().inputField;
        SharedPreferences sharedPreferences = SmartSensePreferences.sharedPreferences;
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            throw null;
        }
        String defValue = "";
        String savedUrl = sharedPreferences.getString("serverUrl", defValue);
        Intrinsics.checkNotNull(savedUrl);
        // A stored address wins. Otherwise the pending one is shown once and cleared: with pending
        // "x" and nothing stored, the field shows "x" now and stays empty on the next view.
        if(savedUrl.length() > 0) {
            SharedPreferences preferences = SmartSensePreferences.sharedPreferences;
            if (preferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                throw null;
            }
            String url = preferences.getString("serverUrl", defValue);
            Intrinsics.checkNotNull(url);
            serverInput.setText(url);
        } else {
            serverInput.setText(pendingServerUrl);
            pendingServerUrl = "";
        }
        serverInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
        // setFilters replaces any filters from the layout with this single one.
        serverInput.setFilters(new InputFilter[] { new NoWhitespaceFilter() });

        TextView inputField = getBinding().inputField;
        Intrinsics.checkNotNullExpressionValue(inputField, "binding.server");
        inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit clears the minimum-server error and restores the neutral label, which
                // also re-enables submit.
                errorCode = 0;
                showUrlError(false);
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        String version = "3.0.0";
        getBinding().imageLayout.versionText.setText(version);
        getBinding().submitButton.setOnClickListener(new SubmitClickListener(0, this));
        View root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    /**
     * Hides the progress bar, then picks the message and colour. errorCode 1 forces
     * min_server_error in orange, whatever showError says. Otherwise showError picks
     * enter_url_error in orange or enter_url_label in white. Submit is disabled only when
     * showError is true, so errorCode 1 with false leaves it enabled.
     */
    public final void showUrlError(boolean showError) {
        TextView errorView;

        getBinding().progressLayout.progressBar.setVisibility(View.GONE);
        errorView = getBinding().messageView;
        int message;
        if (errorCode == 1) {
            message = R.string.min_server_error;
        } else {
            message = showError ? R.string.enter_url_error : R.string.enter_url_label;
        }
        errorView.setText(getString(message));
        final int color;
        if (showError || errorCode == 1) {
            color = ContextCompat.getColor(requireContext(), R.color.orange);
        } else {
            color = ContextCompat.getColor(requireContext(), R.color.white);
        }
        errorView.setTextColor(color);
        getBinding().submitButton.setEnabled(!showError);
    }

    /**
     * Returns the binding set in onCreateView; before that it throws
     * UninitializedPropertyAccessException.
     */
    public final ConfigurationBinding getBinding() {
        ConfigurationBinding configurationBinding = binding;
        if (configurationBinding != null) {
            return configurationBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final ViewModelLazy viewModel;
    /**
     * 0 means no specific error. ConfigureResultHandler copies a result status code of 1 here, and
     * showUrlError turns it into the minimum-server message.
     */
    public int errorCode;
    public ConfigurationBinding binding;
    public static final String[] ALLOWED_SCHEMES = { "http", "https" };
    /** The server address the screen shows once when no server is stored (set on a change of server). */
    public static String pendingServerUrl = "";

}
