package ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import com.ralvenex.myco.smartsense.login.ui.ConfigurationFragment;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/** Base fragment that performs Hilt injection for {@link ConfigurationFragment}. */
public abstract class ConfigurableFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
    /** --- Hilt fragment additions ---- */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Recorded together with componentContext, it lets getContext() still return the wrapper when
     * super.getContext() is null.
     */
    public boolean parentInjectable;
    /** The component manager. */
    public volatile FragmentComponentManager componentManager;
    /** LOCK FOR {@link #componentManager}. */
    public final Object componentManagerLock = new Object();
    /** Whether the fragment has already been injected. */
    public boolean injected = false;

    public ConfigurableFragmentBase() {
    }

    /**
     * @param contentLayoutId Layout id to be inflated
     */
    public ConfigurableFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Checks that the fragment is attached to the same activity and injects it.
     *
     * @param activity The activity the fragment is attached to.
     */
    @Override
    public final void onAttach(Activity activity) {
        // Set before the context check, so it holds even if checkState throws.
        super.onAttach(activity);
        boolean sameContext;
        if (this.componentContext != null) {
            Context ctx = this.componentContext;

           // Unwraps ContextWrapper layers down to an Activity or a plain Context. That context
           // must be the same instance as the given activity.
           while (ctx instanceof ContextWrapper && !(ctx instanceof Activity)) {
                ctx = ((ContextWrapper) ctx).getBaseContext();
            }

            sameContext = ctx == activity;
        } else {
            // There is no earlier context yet, so there is nothing to compare.
            sameContext = true;
        }

        Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        // Both onAttach overloads reach this point; the flag makes injection happen only once per instance.
        if (!this.injected) {
            this.injected = true;
            FragmentInjector injector = (FragmentInjector) this.generatedComponent();
            ConfigurationFragment fragment = (ConfigurationFragment) this;
            injector.inject();
        }

    }

    /**
     * Add inject sequence.
     *
     * @param context The context the fragment is attached to.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            FragmentInjector injector = (FragmentInjector) this.generatedComponent();
            ConfigurationFragment fragment = (ConfigurationFragment) this;
            injector.inject();
        }

    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a FragmentContextWrapper tied to this fragment rather than the plain
        // context.
        return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
    }

    /**
     * Internal code for injection purposes.
     */
    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile field means the manager is built at most once and
        // other threads see it fully constructed.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    /**
     * Internal method to create the component context.
     */
    public final void ensureComponentContext() {
        // Built once. Later calls keep the first wrapper and the parentInjectable value taken with
        // it.
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            this.parentInjectable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    /**
     * Overridden method for injection.
     */
    @Override
    public final Context getContext() {
        // Returns null only if there is no base context and the parent was not injectable.
        if (super.getContext() == null && !this.parentInjectable) {
            return null;
        } else {
            this.ensureComponentContext();
            return this.componentContext;
        }
    }

    /**
     * Wraps the default view model factory.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
