package ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.r0_2;

import checks.StateChecks;

import com.ralvenex.myco.smartsense.login.ui.LoginFragment;

import components.ComponentSupplier;

import contexts.ContextExt;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.f_2;

import factories.ViewModelFactories;

import fragments.BaseFragment;

/** Base fragment that performs Hilt injection for {@link LoginFragment}. */
public abstract class LoginFragmentBase extends BaseFragment implements ComponentSupplier {
    // Hilt fragment injection additions
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Captured together with componentContext, it lets m() return the wrapper even when super.m()
     * is null.
     */
    public boolean parentInjectable;
    public volatile f_2 componentManager;
    public final Object componentManagerLock = new Object();
    public final void ensureComponentContext() {
        if (componentContext == null) {
            // Only the first call builds the wrapper, and both fields are set together.
            componentContext = new ViewComponentManager.FragmentContextWrapper(super.m(), this);
            parentInjectable = ContextExt.isParentInjectable(super.m());
        }
    }

    public boolean injected = false;

    @Override
    public final void D(Activity activity) {
        K = true;
        // When an earlier wrapper exists, its innermost Activity must be the same instance as the
        // given activity, or checkState throws.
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
        StateChecks.checkState(sameContext,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        ensureComponentContext();
        // D and E both reach here; the flag keeps injection to a single run.
        if (!injected) {
            injected = true;
            LoginFragmentInjector injector = (LoginFragmentInjector) component();
            LoginFragment fragment = (LoginFragment) this;
            injector.inject();
        }
    }

    @Override
    public final void E(Context context) {
        super.E(context);
        ensureComponentContext();
        if (!injected) {
            injected = true;
            LoginFragmentInjector injector = (LoginFragmentInjector) component();
            LoginFragment fragment = (LoginFragment) this;
            injector.inject();
        }
    }

    @Override
    public final r0_2.b_2 h() {
        return ViewModelFactories.forFragment(this, super.h());
    }

    @Override
    public final Context m() {
        // Returns null only if there is no base context and the parent was not injectable.
        if (super.m() == null && !parentInjectable) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final LayoutInflater K(Bundle savedInstanceState) {
        LayoutInflater superLayoutInflater = super.K(savedInstanceState);
        return superLayoutInflater.cloneInContext(
                new ViewComponentManager.FragmentContextWrapper(superLayoutInflater, this));
    }

    @Override
    public final Object component() {
        // Volatile field plus double-checked locking gives one manager per fragment, fully built
        // before other threads see it.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new f_2(this);
                }
            }
        }
        return componentManager.c();
    }
}
