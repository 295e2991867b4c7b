/*
 * Checks ObjectPool with capacity 2. acquire gives null when the pool is empty, and otherwise the
 * most recently released object. release stores an object and returns true, returns false when the
 * pool is full, and throws when the object is already held. A capacity of 0 is refused.
 */
package pool;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ObjectPoolTest {
    @Test
    public void acquiresTheLastReleasedAndRefusesADoubleReleaseOrAFullPool() {
        ObjectPool pool = new ObjectPool(2);
        Object first = new Object();
        Object second = new Object();
        assertNull(pool.acquire());

        assertTrue(pool.release(first));
        // first is still held, so releasing it again throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> pool.release(first));
        assertTrue(pool.release(second));
        // The pool already holds two, so a third distinct object is turned away with false rather
        // than an exception.
        assertFalse(pool.release(new Object()));

        // Last in, first out: second comes back before first, and then the pool is empty again.
        assertSame(second, pool.acquire());
        assertSame(first, pool.acquire());
        assertNull(pool.acquire());
        assertThrows(IllegalArgumentException.class, () -> new ObjectPool(0));
    }
}
