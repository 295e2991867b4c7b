package app.clientdetails;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import api.ApiResult;

public final class ClientSettingsFragment$PresenceResultHandler extends Lambda implements Function1 {
    public final ClientSettingsFragment fragment;

    public ClientSettingsFragment$PresenceResultHandler(ClientSettingsFragment clientSettingsFragment) {
        super(1);
        this.fragment = clientSettingsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        ApiResult it = (ApiResult) obj;
        // On success getInitialized becomes the inverse of readOnly before the count step; a
        // read-only fragment sets it false.
        if (it instanceof ApiResult.Success) {
            this.fragment.getViewModel().getInitialized = this.fragment.readOnly ^ true;
        }
        // A null result fails the Success test, then throws here.
        Intrinsics.checkNotNullExpressionValue(it, "it");
        ClientSettingsFragment.onSettingsResult(this.fragment, it);
        return Unit.INSTANCE;
    }
}
