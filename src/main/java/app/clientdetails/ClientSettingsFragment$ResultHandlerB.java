package app.clientdetails;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import api.ApiResult;

/**
 * Behaves exactly like ResultHandlerA: every result goes to onSettingsResult, where only
 * non-loading results count down.
 */
public final class ClientSettingsFragment$ResultHandlerB extends Lambda implements Function1 {
    public final ClientSettingsFragment fragment;

    public ClientSettingsFragment$ResultHandlerB(ClientSettingsFragment clientSettingsFragment) {
        super(1);
        this.fragment = clientSettingsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        ApiResult it = (ApiResult) obj;
        // A null result throws here, before the counter changes.
        Intrinsics.checkNotNullExpressionValue(it, "it");
        ClientSettingsFragment.onSettingsResult(this.fragment, it);
        return Unit.INSTANCE;
    }
}
