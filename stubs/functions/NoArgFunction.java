// Stand-in name for kotlin.jvm.functions.Function0, which the hand-written view-model producers
// implement under this name; it adds nothing to the real interface.
package functions;

import kotlin.jvm.functions.Function0;

public interface NoArgFunction<R> extends Function0<R> {
}
