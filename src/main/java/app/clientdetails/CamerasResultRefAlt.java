/*
 * Kotlin function reference bound to one ClientDetailsFragment, with the same name, signature and
 * body as CamerasResultRef. It throws on a null result and otherwise passes each ApiResult to
 * handleCameraListResult for that fragment, returning Unit.
 */
package app.clientdetails;

import com.ralvenex.myco.smartsense.main.ui.ClientDetailsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import api.ApiResult;

public final class CamerasResultRefAlt extends FunctionReferenceImpl implements Function1 {
    public CamerasResultRefAlt(ClientDetailsFragment clientDetailsFragment) {
        super(1, clientDetailsFragment, ClientDetailsFragment.class, "handleCameraListResult", "handleCameraListResult(Lapi/ApiResult;)V", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        ApiResult p0 = (ApiResult) obj;
        Intrinsics.checkNotNullParameter(p0, "p0");
        ClientDetailsFragment.handleCameraListResult((ClientDetailsFragment) this.receiver, p0);
        return Unit.INSTANCE;
    }
}
