/*
 * Settings dialog for one client, with three option rows filled from the client's profile. The
 * profile comes from a ClientViewModel obtained lazily through ViewModelLazy and is fetched when
 * the view is created. onCreateView inflates the binding, chains the rows by view ids and applies
 * the read-only flag and the stored presence capability to the third row. It also attaches the
 * cancel and OK listeners. ResultForwarder then sets the row flags from the profile and hides the
 * progress bar. The nested handlers route later results to onSettingsResult, which counts
 * pendingCount down and dismisses at zero. With pendingCount left at 0, the first non-loading
 * result dismisses at once.
 */
package app.clientdetails;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelLazy;

import app.menu.ActionClickListener;
import app.ui.binding.SettingsBinding;

import com.ralvenex.myco.smartsense.R;
import com.ralvenex.myco.smartsense.main.ClientViewModel;
import com.ralvenex.myco.smartsense.networking.model.ClientProfile;
import com.ralvenex.myco.smartsense.networking.model.ClientProfileData;
import com.ralvenex.myco.smartsense.networking.model.Interval;
import com.ralvenex.myco.smartsense.util.SmartSensePreferences;

import java.util.ArrayList;
import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import api.ApiResult;

import ui.TargetClickListener;

public final class ClientSettingsFragment extends androidx.fragment.app.DialogFragment {
    public SettingsBinding binding;

    /**
     * Counts results still outstanding; when it reaches 0, the dialog is dismissed.
     */
    public int pendingCount;
    public final int clientId;
    /**
     * Interval ids in profile order; null until a successful profile with a value arrives.
     */
    public List<Integer> intervals;
    /**
     * Passed to the presence row as its read-only flag, and by ResultForwarder as that row's
     * enabled flag.
     */
    public final boolean readOnly;
    /**
     * True only when the profile's active access period is the first id in intervals.
     */
    public boolean accessDayActive;
    /**
     * True only when the profile's active alert period is the first id in intervals.
     */
    public boolean alarmDayActive;
    public final int locationId;
    /**
     * Resolved on the first getViewModel() call; the three producers supply the store, the factory
     * and the creation extras from this fragment.
     */
    public final ViewModelLazy viewModelDelegate;

    public ClientSettingsFragment(int clientId, int locationId, boolean readOnly) {
        this.clientId = clientId;
        this.readOnly = readOnly;
        this.locationId = locationId;
        this.viewModelDelegate = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(ClientViewModel.class), new ViewModelStoreProducer(this), new OwnerFactoryProducer(this), new OwnerExtrasProducer(this));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        SettingsBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, R.layo\u2026ttings, container, false)");
        this.binding = binding;
        getBinding().firstOption.setLifecycleOwner(this);
        getBinding().secondOption.setLifecycleOwner(this);
        getBinding().thirdOption.setLifecycleOwner(this);
        // Stays visible until ResultForwarder receives a non-loading profile result.
        getBinding().progressBar.progressBar.setVisibility(View.VISIBLE);
        getBinding().firstOption.setLabelId(R.id.alarmLabel);
        getBinding().firstOption.setOptionId(R.id.alarmOption);
        getBinding().firstOption.setSwitchId(R.id.alarmSwitch);
        // Each later row gets the option id of the row above it, chaining the first, second and
        // third rows in that order.
        getBinding().secondOption.setPreviousId(R.id.alarmOption);
        getBinding().secondOption.setLabelId(R.id.areasLabel);
        getBinding().secondOption.setOptionId(R.id.areasOption);
        getBinding().secondOption.setSwitchId(R.id.areaSwitch);
        getBinding().thirdOption.setLabelId(R.id.presenceLabel);
        getBinding().thirdOption.setOptionId(R.id.presenceOption);
        getBinding().thirdOption.setSwitchId(R.id.presenceSwitch);
        getBinding().thirdOption.setPreviousId(R.id.areasOption);
        getBinding().thirdOption.setReadOnly(new androidx.databinding.ObservableBoolean(this.readOnly));
        SharedPreferences sharedPreferences = SmartSensePreferences.sharedPreferences;
        // Without initialized preferences no view is returned: the lateinit check below throws
        // instead.
        if (sharedPreferences != null) {
            // The presence row is marked capable only when the stored nurse_presence_capability
            // flag is true, defaulting to false.
            getBinding().thirdOption.setCapable(new androidx.databinding.ObservableBoolean(sharedPreferences.getBoolean("nurse_presence_capability", false)));
            getBinding().cancelButton.setOnClickListener(new TargetClickListener(2, this));
            getBinding().okButton.setOnClickListener(new ActionClickListener(3, this));
            View view = getBinding().getRoot();
            Intrinsics.checkNotNullExpressionValue(view, "binding.root");
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
        throw null;
    }

    public static final void onSettingsResult(ClientSettingsFragment fragment, ApiResult result) {
        // Loading results are ignored, and failures count the same as successes. Example: with
        // pendingCount 2, a success and then a failure bring it to 1 and then 0, and the second
        // result dismisses.
        if (!(result instanceof ApiResult.Loading)) {
            int pending = fragment.pendingCount;
            // The count never drops below 0, so surplus results still reach the zero check and
            // dismiss again.
            if (pending > 0) {
                fragment.pendingCount = pending - 1;
            }
            if (fragment.pendingCount == 0) {
                fragment.dismiss();
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The observer is tied to the view's lifecycle, so profile results stop arriving once the
        // view is destroyed.
        getViewModel().fetchClient(this.clientId).observe(getViewLifecycleOwner(), new ResultObserver(new ResultForwarder(this)));
    }

    public final ClientViewModel getViewModel() {
        return (ClientViewModel) this.viewModelDelegate.getValue();
    }

    /**
     * Throws if called before onCreateView has set the binding.
     */
    public final SettingsBinding getBinding() {
        // Reading the field once means the null check and the return see the same value.
        SettingsBinding settings = this.binding;
        if (settings != null) {
            return settings;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Counts one result against pendingCount through onSettingsResult, whatever its outcome; it is
     * not final so AccessGroupHandler can reuse it.
     */
    public static class IntervalHandler extends Lambda implements Function1 {
        public final ClientSettingsFragment fragment;

        public IntervalHandler(ClientSettingsFragment clientSettingsFragment) {
            super(1);
            this.fragment = clientSettingsFragment;
        }

        @Override
        public final Object invoke(Object obj) {
            ApiResult it = (ApiResult) obj;
            // A null result throws here before it reaches onSettingsResult.
            Intrinsics.checkNotNullExpressionValue(it, "it");
            ClientSettingsFragment.onSettingsResult(this.fragment, it);
            return Unit.INSTANCE;
        }
    }

    /**
     * The access group's handler is IntervalHandler under its own name: every result goes to
     * onSettingsResult, where only non-loading results count down.
     */
    public static final class AccessGroupHandler extends IntervalHandler {
        public AccessGroupHandler(ClientSettingsFragment clientSettingsFragment) {
            super(clientSettingsFragment);
        }
    }

    public static final class NursePresenceHandler extends Lambda implements Function1 {
        public final ClientSettingsFragment fragment;

        public NursePresenceHandler(ClientSettingsFragment clientSettingsFragment) {
            super(1);
            this.fragment = clientSettingsFragment;
        }

        @Override
        public final Object invoke(Object obj) {
            ApiResult it = (ApiResult) obj;
            // On success nursePresent becomes the inverse of readOnly before the count step; a
            // read-only fragment sets it false.
            if (it instanceof ApiResult.Success) {
                this.fragment.getViewModel().nursePresent = !this.fragment.readOnly;
            }
            Intrinsics.checkNotNullExpressionValue(it, "it");
            ClientSettingsFragment.onSettingsResult(this.fragment, it);
            return Unit.INSTANCE;
        }
    }

    /**
     * Adapts a Function1 to an Observer by forwarding onChanged(); equals and hashCode follow the wrapped function,
     * so two adapters over one function compare equal.
     */
    public static final class ResultObserver implements androidx.lifecycle.Observer, FunctionAdapter {
        public final Function1 function;

        public ResultObserver(Function1 function1) {
            this.function = function1;
        }

        @Override
        public final void onChanged(Object p0) {
            // Each value the LiveData emits goes straight to the wrapped function; the adapter
            // keeps no state of its own.
            this.function.invoke(p0);
        }

        @Override
        public final Function<?> getFunctionDelegate() {
            return this.function;
        }

        @Override
        public final boolean equals(Object obj) {
            // This matches any Observer that is also a FunctionAdapter, not only this class.
            return (obj instanceof androidx.lifecycle.Observer) && (obj instanceof FunctionAdapter) && Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
        }

        @Override
        public final int hashCode() {
            // Consistent with equals: adapters over equal functions give equal hash codes.
            return getFunctionDelegate().hashCode();
        }
    }

    /**
     * Fills the rows from the client's profile: the interval ids (day first, night second), each
     * of the first two switches on while the day interval is active, the presence switch as given,
     * and hides the progress bar once an answer is in.
     */
    public static final class ResultForwarder extends Lambda implements Function1 {
        public final ClientSettingsFragment fragment;

        public ResultForwarder(ClientSettingsFragment clientSettingsFragment) {
            super(1);
            this.fragment = clientSettingsFragment;
        }

        @Override
        public final Object invoke(Object obj) {
            ApiResult result = (ApiResult) obj;
            // A loading result leaves the progress bar up and changes nothing.
            if (result instanceof ApiResult.Loading) {
                return Unit.INSTANCE;
            }
            ClientSettingsFragment settings = this.fragment;
            // A failure, or a success without a value, skips the profile fields; the third row is
            // still set and the progress bar still hidden.
            if (result instanceof ApiResult.Success && result.value != null) {
                ClientProfileData data = ((ClientProfile) result.value).getClientProfileData();
                // Builds a fresh list for each result, so a repeated result does not append
                // duplicate ids.
                settings.intervals = new ArrayList<>();
                for (Interval interval : data.getProfileSettings().getIntervals()) {
                    settings.intervals.add(interval.getIntervalId());
                }
                // indexOf is 0 only for the first interval. With intervals [7, 9], an active id of
                // 9 gives 1 and an id missing from the list gives -1, and both make the flag
                // false.
                settings.alarmDayActive = settings.intervals.indexOf(data.getProfileDetails().getActiveAlertPeriodId()) == 0;
                settings.accessDayActive = settings.intervals.indexOf(data.getProfileDetails().getActiveAccessPeriodId()) == 0;
                settings.getBinding().firstOption.setEnabledFlag(new androidx.databinding.ObservableBoolean(settings.alarmDayActive));
                settings.getBinding().secondOption.setEnabledFlag(new androidx.databinding.ObservableBoolean(settings.accessDayActive));
            }
            // The presence row's enabled flag mirrors readOnly, not any profile value.
            settings.getBinding().thirdOption.setEnabledFlag(new androidx.databinding.ObservableBoolean(settings.readOnly));
            settings.getBinding().progressBar.progressBar.setVisibility(View.GONE);
            return Unit.INSTANCE;
        }
    }
}
