/*
 * Base fragment that joins ClientsFragment to Hilt. It wraps its base context in a Hilt fragment
 * context wrapper and lazily creates a single FragmentComponentManager. It injects through the
 * component the first time either onAttach overload runs. getContext() and onGetLayoutInflater()
 * hand out the wrapped context, so lookups and inflated views see the component.
 * onAttach(Activity) refuses a second attach to an activity other than the one the wrapper was
 * built on.
 */
package app.clientdetails;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import base.BaseFragment;

import com.ralvenex.myco.smartsense.main.ui.ClientsFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class BaseHiltFragment extends BaseFragment
        implements GeneratedComponentManager<Object> {
    /**
     * Holds whether FragmentGetContextFix is disabled for the context; when true, getContext()
     * keeps returning the wrapper even after the base context is gone.
     */
    public boolean hasContext;
    /**
     * The volatile field plus componentLock gives double-checked creation, so concurrent generatedComponent() calls
     * share one manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    /**
     * Builds the wrapper only once, from the base context current at that time; later calls keep
     * it. That is why onAttach(Activity) checks that a repeated attach comes from the same
     * activity.
     */
    public final void ensureContextWrapper() {
        if ( contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // GeneratedComponentManager.generatedComponent
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Context context = contextWrapper;
        boolean sameActivity;
        // With no wrapper yet this is the first attach, so any activity is accepted; otherwise the
        // wrapper's base-context chain must end at the activity now being attached.
        if (context != null) {
            // Unwrap context wrappers down to the hosting activity
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            // A reference comparison: an equal but different activity instance fails the check.
            sameActivity = context == activity;
        } else {
            sameActivity = true;
        }
        Preconditions.checkState(sameActivity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // The wrapper is created only after the check, so the check compares against the wrapper
        // from an earlier attach.
        ensureContextWrapper();
        // Both onAttach overloads inject; the flag lets whichever runs first inject while the other skips.
        if (!injected) {
            injected = true;
            ClientsFragmentInjector injector = (ClientsFragmentInjector) generatedComponent();
            ClientsFragment fragment = (ClientsFragment) this;
            injector.inject();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ClientsFragmentInjector injector = (ClientsFragmentInjector) generatedComponent();
            ClientsFragment fragment = (ClientsFragment) this;
            injector.inject();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater around a Hilt wrapper, so views this fragment inflates get a context
        // tied to the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Context getContext() {
        // Returns null only when the fragment has no base context and the fix flag check gave
        // false; otherwise it builds the wrapper if needed and returns it, never the raw base
        // context.
        if (super.getContext() == null && !hasContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }
}
