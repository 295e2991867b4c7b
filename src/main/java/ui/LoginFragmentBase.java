/*
 * Hilt base for LoginFragment. It builds a context wrapper tied to the fragment's component and
 * returns it from getContext and from layout inflaters. It injects the fragment once on attach
 * through LoginFragmentInjector. The component manager is created lazily under a lock and shared
 * by all later calls. A later attach is allowed only to the same activity that the stored wrapper
 * leads back to.
 */
package ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import com.ralvenex.myco.smartsense.login.ui.LoginFragment;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import fragments.BaseFragment;

/** Base fragment that performs Hilt injection for {@link LoginFragment}. */
public abstract class LoginFragmentBase extends BaseFragment implements GeneratedComponentManager<Object> {
    // Hilt fragment injection additions
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Captured together with componentContext, it lets getContext() return the wrapper even when
     * super.getContext() is null.
     */
    public boolean parentInjectable;
    /**
     * Volatile so that the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Builds the wrapper and the flag only on the first call; later calls keep them, even after
     * the fragment is reattached.
     */
    public final void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            parentInjectable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // On first attach there is no wrapper yet, so the check passes. Later attaches unwrap the
        // wrapper's base contexts until an Activity or a non-wrapper is reached, and require it to
        // be this same activity instance.
        Context ctx = componentContext;
        boolean sameContext;
        if (ctx != null) {
            while (ctx instanceof ContextWrapper && !(ctx instanceof Activity)) {
                ctx = ((ContextWrapper) ctx).getBaseContext();
            }
            sameContext = ctx == activity;
        } else {
            sameContext = true;
        }
        Preconditions.checkState(sameContext,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        ensureComponentContext();
        // Both onAttach overloads reach here; the flag keeps injection to a single run.
        if (!injected) {
            injected = true;
            LoginFragmentInjector injector = (LoginFragmentInjector) generatedComponent();
            LoginFragment fragment = (LoginFragment) this;
            injector.inject();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!injected) {
            injected = true;
            LoginFragmentInjector injector = (LoginFragmentInjector) generatedComponent();
            LoginFragment fragment = (LoginFragment) this;
            injector.inject();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Returns null only when the fragment has no host context and the flag recorded at wrapper
     * creation is false; otherwise it returns the cached wrapper, creating it here if needed.
     */
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !parentInjectable) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    /**
     * The cloned inflater carries a wrapper around the original inflater's context, so views it
     * inflates can reach this fragment's component.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return superLayoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
    }

    /**
     * The lock is taken only while the manager is still null, so later calls read the volatile
     * field without synchronizing.
     */
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
