/*
 * Tests for request options and for error-request coordination, run under Robolectric. Options is
 * an empty concrete subclass of BaseRequestOptions, so the generic fluent setters can be called
 * and their fields read directly. The first three tests cover merging with apply, equality after
 * clone, optional fit-center transformations, and the lock and autoClone guards. FakeRequest keeps
 * its state in plain flags. That lets the last two tests drive ErrorRequestCoordinator by hand:
 * they call onRequestFailed and onRequestSuccess themselves, then read which fake is running and
 * which request the coordinator lets set images or notify.
 */
package app.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestOptionsTest {
    /**
     * BaseRequestOptions is generic over its own type, so this subclass closes that parameter and
     * lets chained setters return Options.
     */
    static final class Options extends BaseRequestOptions<Options> {}

    @Test
    public void applyCopiesOnlyTheSetOptionsAndValuesDecideEquality() {
        ColorDrawable red = new ColorDrawable(Color.RED);
        Options base = new Options().diskCacheStrategy(DiskCacheStrategy.NONE).override(10, 10);
        // Only base skips the memory cache. The false isMemoryCacheable after apply shows that an
        // option other never set does not overwrite base.
        base.skipMemoryCache();
        Options other = new Options().placeholder(red).override(40, 30);

        // other set a placeholder and an override, so those replace base's values (10x10 becomes
        // 40x30). Base keeps its NONE disk strategy because other left that option unset.
        base.apply(other);
        assertSame(red, base.placeholderDrawable);
        assertEquals(40, base.overrideWidth);
        assertEquals(30, base.overrideHeight);
        assertSame(DiskCacheStrategy.NONE, base.diskCacheStrategy);
        assertFalse(base.isMemoryCacheable);

        Options copy = base.clone();
        assertEquals(base, copy);
        assertEquals(base.hashCode(), copy.hashCode());
        // A single changed option value on the copy must break both equals and hashCode, so both
        // are checked against base.
        copy.set(DownsampleStrategy.OPTION, DownsampleStrategy.CENTER_INSIDE);
        assertNotEquals(base, copy);
        assertNotEquals(base.hashCode(), copy.hashCode());
    }

    @Test
    public void fitCenterRegistersOneTransformationForEveryResourceClass() {
        Options options = new Options().optionalFitCenter();
        // Four entries, one per resource class the optional fit center registers; only Bitmap and
        // GifDrawable are checked by name.
        assertEquals(4, options.transformations.size());
        assertTrue(options.transformations.containsKey(Bitmap.class));
        assertTrue(options.transformations.containsKey(GifDrawable.class));
        assertSame(DownsampleStrategy.FIT_CENTER, options.options.get(DownsampleStrategy.OPTION));
        assertTrue(options.isTransformationSet);
    }

    @Test
    public void lockedOptionsRefuseChangesAndAutoCloneChangesACopy() {
        Options locked = new Options().lock();
        // A locked options object throws IllegalStateException from a setter, but its clone is not
        // locked and accepts override(2, 2).
        assertThrows(IllegalStateException.class, () -> locked.override(1, 1));
        assertEquals(2, locked.clone().override(2, 2).overrideWidth);

        Options shared = new Options().autoClone();
        // With autoClone the setter returns a changed copy, and shared keeps its default width of
        // -1.
        Options changed = shared.override(5, 5);
        assertNotSame(shared, changed);
        assertEquals(5, changed.overrideWidth);
        assertEquals(-1, shared.overrideWidth);
    }

    /**
     * begin resets cleared, clear sets it and stops running, and pause only stops running.
     * isEquivalentTo is plain identity, and isFailed is always false, so failure exists only when
     * the test reports it.
     */
    static final class FakeRequest implements Request {
        boolean running, cleared, complete;

        @Override public void begin() { running = true; cleared = false; }
        @Override public void clear() { running = false; cleared = true; }
        @Override public void pause() { running = false; }
        @Override public boolean isRunning() { return running; }
        @Override public boolean isComplete() { return complete; }
        @Override public boolean isCleared() { return cleared; }
        @Override public boolean isFailed() { return false; }
        @Override public boolean isEquivalentTo(Request other) { return other == this; }
    }

    @Test
    public void fallbackStartsWhenThePrimaryFailsAndShowsItsImage() {
        FakeRequest primary = new FakeRequest();
        FakeRequest fallback = new FakeRequest();
        // With a null second argument there is no parent coordinator, so this one is its own root.
        ErrorRequestCoordinator coordinator = new ErrorRequestCoordinator(new Object(), null);
        coordinator.setRequests(primary, fallback);

        coordinator.begin();
        assertTrue(primary.running);
        assertFalse(fallback.running);
        // Before any failure the primary is the request allowed to notify status changes.
        assertTrue(coordinator.canNotifyStatusChanged(primary));

        // The test reports the failure itself. The coordinator begins the fallback but does not
        // count itself failed while the fallback can still succeed.
        coordinator.onRequestFailed(primary);
        assertTrue(fallback.running);
        assertFalse(coordinator.isFailed());
        assertTrue(coordinator.canSetImage(fallback));
        assertFalse(coordinator.canNotifyStatusChanged(fallback));

        // The fake has no success path of its own, so its complete flag is set by hand before the
        // coordinator hears of the success.
        fallback.complete = true;
        coordinator.onRequestSuccess(fallback);
        assertTrue(coordinator.isComplete());
        assertFalse(coordinator.isFailed());
        assertTrue(coordinator.canNotifyStatusChanged(fallback));
        // After the fallback succeeds, clearing may be notified for the failed primary but not for
        // the fallback that holds the image.
        assertFalse(coordinator.canNotifyCleared(fallback));
        assertTrue(coordinator.canNotifyCleared(primary));
    }

    @Test
    public void bothFailingFailsTheCoordinatorAndStartsTheParentsFallback() {
        Object lock = new Object();
        FakeRequest primary = new FakeRequest();
        FakeRequest fallback = new FakeRequest();
        FakeRequest last = new FakeRequest();
        // Both coordinators share one lock object. inner gets root as its parent, so inner failing
        // counts as root's primary failing.
        ErrorRequestCoordinator root = new ErrorRequestCoordinator(lock, null);
        ErrorRequestCoordinator inner = new ErrorRequestCoordinator(lock, root);
        inner.setRequests(primary, fallback);
        root.setRequests(inner, last);

        root.begin();
        inner.onRequestFailed(primary);
        // Once both inner requests have failed, inner reports failure and root begins its own
        // fallback, last.
        inner.onRequestFailed(fallback);
        assertTrue(inner.isFailed());
        assertTrue(last.running);
        assertSame(root, inner.getRoot());

        // Clearing the root reaches through inner to all three fakes.
        root.clear();
        assertTrue(primary.cleared && fallback.cleared && last.cleared);
        assertTrue(root.isCleared());
    }
}
