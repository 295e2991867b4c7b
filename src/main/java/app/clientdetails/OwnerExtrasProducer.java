/*
 * A zero-arity Kotlin function object; each invoke asks the fragment's activity again, so the
 * extras come from whatever activity hosts it at that moment.
 */
package app.clientdetails;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** The hosting activity's default creation extras, for a fragment that shares the activity's view models. */
public final class OwnerExtrasProducer extends Lambda implements Function0 {
    public OwnerExtrasProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // requireActivity throws when the fragment is detached.
        return fragment.requireActivity().getDefaultViewModelCreationExtras();
    }

    public final Fragment fragment;
}
