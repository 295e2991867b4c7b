package util;

import com.bumptech.glide.util.Util;

/**
 * Stand-in under the shortened name that the recovered request options call on many lines: it only
 * hands on to Glide's served {@link Util}.
 */
public final class ObjectUtils {
    private ObjectUtils() {}

    public static int hashObject(int accumulator, Object object) { return Util.hashCode(object, accumulator); }

    public static int hashBoolean(int accumulator, boolean value) { return Util.hashCode(value, accumulator); }

    public static boolean areEqual(Object first, Object second) { return Util.bothNullOrEqual(first, second); }
}
