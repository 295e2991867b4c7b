/*
 * A zero-arity Kotlin function object; each invoke returns the hosting activity's default factory,
 * so view models are built as the activity would build them.
 */
package app.clientdetails;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** The hosting activity's default view-model factory, for a fragment that shares the activity's view models. */
public final class OwnerFactoryProducer extends Lambda implements Function0 {
    public OwnerFactoryProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Throws if the fragment is not attached.
        return fragment.requireActivity().getDefaultViewModelProviderFactory();
    }

    public final Fragment fragment;
}
