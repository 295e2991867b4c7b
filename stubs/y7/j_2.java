package y7;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stand-in under the shortened name that the recovered Java code calls on many lines: it only hands
 * on to Kotlin's served {@link Intrinsics}.
 */
public final class j_2 {
    private j_2() {}

    public static boolean a(Object first, Object second) { return Intrinsics.areEqual(first, second); }

    public static void c(Object value) { Intrinsics.checkNotNull(value); }

    public static void e(Object value, String expression) { Intrinsics.checkNotNullExpressionValue(value, expression); }

    public static void f(Object value, String name) { Intrinsics.checkNotNullParameter(value, name); }

    public static void k(String name) { Intrinsics.throwUninitializedPropertyAccessException(name); }
}
