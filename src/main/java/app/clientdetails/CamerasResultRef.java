/*
 * Kotlin function reference bound to one ClientDetailsFragment. It rejects a null result, then
 * hands each ApiResult to the static handleCameraListResult with the fragment as receiver, and
 * returns Unit. The name and signature strings describe the referenced function to Kotlin's
 * reflection and toString.
 */
package app.clientdetails;

import com.ralvenex.myco.smartsense.main.ui.ClientDetailsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import api.ApiResult;

public final class CamerasResultRef extends FunctionReferenceImpl implements Function1 {
    public CamerasResultRef(ClientDetailsFragment clientDetailsFragment) {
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
