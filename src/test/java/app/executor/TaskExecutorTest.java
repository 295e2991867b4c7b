/*
 * Checks that TaskExecutor is one shared instance, that postToMainThread runs work on the main
 * looper, and that executeOnDiskIO runs work on another thread.
 */
package app.executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskExecutorTest {
    @Test
    public void postsToTheMainThreadAndTellsWhichThreadIsMain() throws Exception {
        TaskExecutor executor = TaskExecutor.getInstance();
        assertSame(executor, TaskExecutor.getInstance());
        // Under Robolectric the test itself runs on the main thread.
        assertTrue(executor.isMainThread());

        List<Boolean> ranOnMain = new ArrayList<>();
        executor.postToMainThread(() -> ranOnMain.add(executor.isMainThread()));
        // The posted task waits in the main looper until the looper is idled here.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(true), ranOnMain);

        AtomicBoolean offMain = new AtomicBoolean(true);
        CountDownLatch done = new CountDownLatch(1);
        executor.executeOnDiskIO(() -> {
            offMain.set(!executor.isMainThread());
            done.countDown();
        });
        // The latch waits up to 5 s for the disk task; offMain is read only after the latch counts
        // down, so its value is settled.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertTrue(offMain.get());
    }
}
