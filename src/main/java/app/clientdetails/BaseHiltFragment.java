package app.clientdetails;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.r0_2;

import base.BaseFragment;

import com.ralvenex.myco.smartsense.main.ui.ClientsFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

/**
 * Wraps the fragment context for view-level injection and injects at most once, on whichever
 * attach callback runs first.
 */
public abstract class BaseHiltFragment extends BaseFragment
        implements d7.b_2 {
    public boolean hasContext;
    /**
     * The volatile field plus componentLock gives double-checked creation, so concurrent c() calls
     * share one manager.
     */
    public volatile dagger.hilt.android.internal.managers.f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public ViewComponentManager$FragmentContextWrapper contextWrapper;

    /**
     * Created once; later calls keep the first wrapper.
     */
    public final void ensureContextWrapper() {
        if ( contextWrapper == null) {
            contextWrapper = new ViewComponentManager$FragmentContextWrapper(super.m(), this);
            hasContext = y6.a_2.a(super.m());
        }
    }

    @Override // d7.b_2
    public final Object c() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.f_2(this);
                }
            }
        }
        return componentManager.c();
    }

    @Override
    public final void D(Activity activity) {
        K = true;
        Context context = contextWrapper;
        boolean sameActivity;
        if (context != null) {
            // Unwrap context wrappers down to the hosting activity
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            // A second attach to a different activity fails this check; before any wrapper exists,
            // the check always passes.
            sameActivity = context == activity;
        } else {
            sameActivity = true;
        }
        m1.i_2.w(sameActivity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // D and E both attach; the flag lets whichever runs first inject while the other skips.
        if (!injected) {
            injected = true;
            ClientsFragmentInjector injector = (ClientsFragmentInjector) c();
            // The cast limits this base to ClientsFragment; any other subclass throws on first
            // attach.
            ClientsFragment fragment = (ClientsFragment) this;
            injector.inject();
        }
    }

    @Override
    public final void E(Context context) {
        super.E(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ClientsFragmentInjector injector = (ClientsFragmentInjector) c();
            ClientsFragment fragment = (ClientsFragment) this;
            injector.inject();
        }
    }

    @Override
    public final r0_2.b_2 h() {
        return a7.a_2.b(this, super.h());
    }

    @Override
    public final LayoutInflater K(Bundle bundle) {
        LayoutInflater inflater = super.K(bundle);
        // Inflated views get a wrapped context too, so they reach the fragment's components.
        return inflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Context m() {
        // Returns null while there is no base context and hasContext is false; otherwise the
        // wrapper is created on demand.
        if (super.m() == null && !hasContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }
}
