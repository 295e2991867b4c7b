package app.clientdetails;

import com.ralvenex.myco.smartsense.main.ui.ClientDetailsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import api.ApiResult;

public final class CamerasResultRefAlt extends y7.i_2 implements Function1 {
    public CamerasResultRefAlt(ClientDetailsFragment clientDetailsFragment) {
        // Behaves identically to CamerasResultRef; both forward to handleCameraListResult on the
        // fragment they were built with.
        super(clientDetailsFragment, ClientDetailsFragment.class, "onGetCamerasResult", "onGetCamerasResult(Lcom/ralvenex/myco/smartsense/networking/Result;)V");
    }

    @Override
    public final Object invoke(Object obj) {
        ApiResult p0 = (ApiResult) obj;
        // A null result throws here, before the fragment is reached.
        Intrinsics.checkNotNullParameter(p0, "p0");
        ClientDetailsFragment.handleCameraListResult((ClientDetailsFragment) this.h, p0);
        return Unit.INSTANCE;
    }
}
