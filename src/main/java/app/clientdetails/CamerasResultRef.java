package app.clientdetails;

import com.ralvenex.myco.smartsense.main.ui.ClientDetailsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import api.ApiResult;

public final class CamerasResultRef extends y7.i_2 implements Function1 {
    public CamerasResultRef(ClientDetailsFragment clientDetailsFragment) {
        // The name and signature given to the superclass must stay in step with the method invoke
        // actually delegates to.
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
