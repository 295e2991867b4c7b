package app.clientdetails;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.lifecycle.p0_2;

import app.menu.ActionClickListener;
import app.ui.binding.SettingsBinding;

import com.ralvenex.myco.smartsense.R;
import com.ralvenex.myco.smartsense.main.ClientViewModel;
import com.ralvenex.myco.smartsense.util.SmartSensePreferences;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import api.ApiResult;

import ui.TargetClickListener;

/**
 * Settings for one client, with three switch rows; readOnly is applied only to the third row.
 */
public final class ClientSettingsFragment extends androidx.fragment.app.n_2 {
    public SettingsBinding binding;
    public static final int DEFAULT_VALUE = 0;

    /**
     * Counts results still outstanding; when it reaches 0, e0(false, false) is called.
     */
    public int pendingCount;
    public final int clientId;
    public List<Integer> presenceIds;
    public final boolean readOnly;
    public boolean presenceEnabled;
    public boolean areasEnabled;
    public final int mode;
    public final p0_2 viewModelDelegate;

    public ClientSettingsFragment(int clientId, int mode, boolean readOnly) {
        this.clientId = clientId;
        this.readOnly = readOnly;
        this.mode = mode;
        this.viewModelDelegate = a1.d_2.w(this, Reflection.getOrCreateKotlinClass(ClientViewModel.class), new ViewModelStoreProducer(this), new OwnerFactoryProducer(this), new OwnerExtrasProducer(this));
    }

    @Override
    public final View G(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        DataBinderMapperImpl mapper = androidx.databinding.f_2.a;
        SettingsBinding binding = (SettingsBinding) androidx.databinding.f_2.a(null,
                inflater.inflate(R.layout.fragment_settings, container, false),
                R.layout.fragment_settings);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, R.layo\u2026ttings, container, false)");
        this.binding = binding;
        getBinding().firstOption.H(this);
        getBinding().secondOption.H(this);
        getBinding().thirdOption.H(this);
        // The progress bar is shown here; nothing in this method hides it.
        getBinding().progressBar.progressBar.setVisibility(0);
        getBinding().firstOption.setLabelId(Integer.valueOf((int) R.id.alarmLabel));
        getBinding().firstOption.setOptionId(Integer.valueOf((int) R.id.alarmOption));
        getBinding().firstOption.setSwitchId(Integer.valueOf((int) R.id.alarmSwitch));
        // Each row's previous id is the option id of the row before it; the first row has none.
        getBinding().secondOption.setPreviousId(Integer.valueOf((int) R.id.alarmOption));
        getBinding().secondOption.setLabelId(Integer.valueOf((int) R.id.areasLabel));
        getBinding().secondOption.setOptionId(Integer.valueOf((int) R.id.areasOption));
        getBinding().secondOption.setSwitchId(Integer.valueOf((int) R.id.areaSwitch));
        getBinding().thirdOption.setLabelId(Integer.valueOf((int) R.id.presenceLabel));
        getBinding().thirdOption.setOptionId(Integer.valueOf((int) R.id.presenceOption));
        getBinding().thirdOption.setSwitchId(Integer.valueOf((int) R.id.presenceSwitch));
        getBinding().thirdOption.setPreviousId(Integer.valueOf((int) R.id.areasOption));
        // Only the third row receives readOnly.
        getBinding().thirdOption.setReadOnly(new androidx.databinding.h_2(this.readOnly));
        SettingsBinding binding2 = getBinding();
        SharedPreferences sharedPreferences = SmartSensePreferences.sharedPreferences;
        // Preferences must be initialised before the view is created; otherwise this throws and
        // the buttons are never wired.
        if (sharedPreferences != null) {
            // A missing capability key counts as false.
            binding2.thirdOption.setCapable(new androidx.databinding.h_2(sharedPreferences.getBoolean("nurse_presence_capability", false)));
            getBinding().cancelButton.setOnClickListener(new TargetClickListener(2, this));
            getBinding().okButton.setOnClickListener(new ActionClickListener(3, this));
            View view = getBinding().k;
            Intrinsics.checkNotNullExpressionValue(view, "binding.root");
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
        throw null;
    }

    public static final void onSettingsResult(ClientSettingsFragment fragment, ApiResult result) {
        fragment.getClass();
        // Loading results are ignored; every other result, success or error, consumes one pending
        // slot.
        if (!(result instanceof ApiResult.Loading)) {
            int i = fragment.pendingCount;
            // The count never drops below 0, so surplus results still reach the zero check and
            // call e0 again.
            if (i > 0) {
                fragment.pendingCount = i - 1;
            }
            if (fragment.pendingCount == 0) {
                fragment.e0(false, false);
            }
        }
    }

    @Override
    public final void U(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The fetch starts only after the view exists, so observers never run before the binding
        // is set.
        getViewModel().fetchClient(this.clientId).d(u(), new ClientSettingsFragment$ObserverAdapter(new ResultForwarder(this)));
    }

    public final ClientViewModel getViewModel() {
        return (ClientViewModel) this.viewModelDelegate.getValue();
    }

    /**
     * Throws if called before G has set the binding.
     */
    public final SettingsBinding getBinding() {
        SettingsBinding settings = this.binding;
        if (settings != null) {
            return settings;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
