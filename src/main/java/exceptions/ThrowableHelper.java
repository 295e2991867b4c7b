/*
 * Calls Throwable.addSuppressed through reflection. The nested holder class finds the
 * addSuppressed(Throwable) method once and caches it, and addSuppressed invokes it on the first
 * throwable with the second as argument. When no such method was found, addSuppressed does
 * nothing. Any failure is rethrown unchecked through sneakyThrow. defaultPlatformRandom is
 * unrelated to this and returns a new FallbackThreadLocalRandom.
 */
package exceptions;

import kotlin.random.FallbackThreadLocalRandom;
import kotlin.random.Random;

import java.lang.reflect.Method;

import kotlin.jvm.internal.Intrinsics;

/** Adds suppressed exceptions through {@code Throwable.addSuppressed} when the platform provides it. */
public class ThrowableHelper {
    /**
     * The lookup runs in this class's static initializer, so it happens once, on first use of
     * addSuppressedMethod.
     */
    public static final class ThrowableMethods {
        public static final Method addSuppressedMethod;

        static {
            Method[] throwableMethods = Throwable.class.getMethods();
            Intrinsics.checkNotNullExpressionValue(throwableMethods, "throwableMethods");
            int j = 0;
            int sizeThrowableMethods = throwableMethods.length;
            Method it = null;

            // Look for addSuppressed(Throwable)
            while (j < sizeThrowableMethods) {
                if (throwableMethods[j].getName().equals("addSuppressed")) {
                    Class<?>[] parameterTypes = throwableMethods[j].getParameterTypes();
                    Intrinsics.checkNotNullExpressionValue(parameterTypes, "it.parameterTypes");
                    // Only the overload with exactly one Throwable parameter matches, and the
                    // first match ends the scan.
                    if (parameterTypes.length == 1 && parameterTypes[0].equals(Throwable.class)) {
                        it = throwableMethods[j];
                        break;
                    }
                }
                ++j;
            }
            // The field stays null when nothing matched, which makes addSuppressed a no-op.
            addSuppressedMethod = it;
        }
    }

    public Random defaultPlatformRandom() {
        return new FallbackThreadLocalRandom();
    }

    public void addSuppressed(Throwable cause, Throwable exception) {
        try {
            Intrinsics.checkNotNullParameter(cause, "cause");
            Intrinsics.checkNotNullParameter(exception, "exception");
            Method method = ThrowableMethods.addSuppressedMethod;
            if (method != null) {
                method.invoke(cause, exception);
            }
        } catch (Throwable thrown) {
            // An exception thrown by addSuppressed itself, such as on self-suppression, arrives
            // wrapped in InvocationTargetException and is rethrown in that wrapper.
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
