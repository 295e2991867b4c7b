/*
 * Checks ThrowableHelper. addSuppressed attaches the second exception to the first, and a null
 * second exception gives NullPointerException. defaultPlatformRandom returns a working Kotlin
 * Random.
 */
package exceptions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import kotlin.random.Random;

import org.junit.Test;

public class ThrowableHelperTest {
    @Test
    public void addsASuppressedExceptionAndCreatesARandom() {
        ThrowableHelper helper = new ThrowableHelper();
        IllegalStateException cause = new IllegalStateException("write failed");
        IllegalArgumentException closing = new IllegalArgumentException("close failed");

        helper.addSuppressed(cause, closing);
        // The array shows that closing is the one and only suppressed exception.
        assertArrayEquals(new Throwable[] {closing}, cause.getSuppressed());
        assertThrows(NullPointerException.class, () -> helper.addSuppressed(cause, null));

        Random random = helper.defaultPlatformRandom();
        // nextInt(from, until) includes 3 and excludes 5, so only 3 or 4 can come out.
        int value = random.nextInt(3, 5);
        assertTrue(value == 3 || value == 4);
    }
}
