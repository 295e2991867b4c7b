package typeutil;

import java.lang.reflect.Type;

import com.google.gson.internal.$Gson$Types;

/**
 * Stand-in under the shortened name that the recovered TypeToken calls on many lines: it only hands
 * on to Gson's served {@link $Gson$Types}.
 */
public final class TypeSupport {
    private TypeSupport() {}

    public static Type canonicalize(Type type) { return $Gson$Types.canonicalize(type); }

    public static Class<?> getRawType(Type type) { return $Gson$Types.getRawType(type); }

    public static boolean equal(Type first, Type second) { return $Gson$Types.equals(first, second); }

    public static String typeToString(Type type) { return $Gson$Types.typeToString(type); }
}
