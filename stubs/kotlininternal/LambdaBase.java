// Stand-in name for kotlin.jvm.internal.Lambda (the base of compiled Kotlin lambdas), which the
// hand-written view-model producers extend under this name; it only hands on to the real class.
package kotlininternal;

import kotlin.jvm.internal.Lambda;

public abstract class LambdaBase<R> extends Lambda<R> {
    public LambdaBase(int arity) {
        super(arity);
    }
}
