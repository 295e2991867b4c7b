/*
 * Drives MovementDetectionHandler under Robolectric. The first test covers binding to the movement
 * service with retries on the main looper and rebinding after a lost binding. The second covers
 * service events that arrive through client binders and reach the listener on the handler's thread
 * while the wake lock is held.
 */
package app.movement;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;

import com.ralvenex.myco.extensions.service.MovementService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The app's part: a MovementDetectionHandler given a listener, a handler and a wake lock. */
@RunWith(RobolectricTestRunner.class)
public class MovementDetectionHandlerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> events = new CopyOnWriteArrayList<>();
    private PowerManager.WakeLock wakeLock;

    private final MovementListener listener = new MovementListener() {
        @Override public void onManDown() { record("onManDown"); }
        @Override public void onManUp() { record("onManUp"); }
        @Override public void onNoMovement() { record("onNoMovement"); }
        @Override public void onMovement() { record("onMovement"); }
    };

    private void record(String event) {
        // Each entry names the thread and appends held when the wake lock is held at that moment,
        // so one string checks both.
        events.add(event + " on " + Thread.currentThread().getName() + (wakeLock.isHeld() ? ", held" : ""));
    }

    @Test
    public void bindsRetryingEverySecondAndRebindsALostBinding() {
        Intent served = new Intent(MovementService.MOVEMENT)
                .setClassName("com.ralvenex.myco.extensions", MovementService.class.getName());
        // Robolectric builds the real MovementService and takes the binder it hands out for this
        // intent.
        IBinder binder = Robolectric.setupService(MovementService.class).onBind(served);
        ShadowApplication system = shadowOf(app);
        // Binding this intent then yields that binder, once binding stops throwing.
        system.setComponentNameAndServiceForBindServiceForIntent(served, served.getComponent(), binder);
        // Until this is cleared, every bindService call throws SecurityException, and scheduleBind
        // has to keep retrying through it.
        system.setThrowInBindService(new SecurityException("not yet"));
        MovementDetectionHandler detection = new MovementDetectionHandler(app, listener);
        // The handler runs on the main looper with the detection object as its callback, so its
        // delayed retries advance with idleFor.
        detection.handler = new Handler(getMainLooper(), detection);

        detection.scheduleBind(false);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Each failed attempt is still recorded as a connection: one immediately and one at each
        // following second.
        assertEquals(3, system.getBoundServiceConnections().size()); // at 0, 1 and 2 s
        assertNull(detection.connection);

        // Once binding is allowed, the next retry a second later connects.
        system.setThrowInBindService(null);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertSame(binder, detection.connection.asBinder());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Only one more bind happens in the next 5 s, so retries stop once connected.
        assertEquals(4, system.getBoundServiceConnections().size());

        MovementConnection lost = detection.connection;
        // A died binding makes the handler bind again, leaving a new connection over the same
        // binder.
        lost.onBindingDied(served.getComponent());
        shadowOf(getMainLooper()).idle();
        assertNotSame(lost, detection.connection);
        assertSame(binder, detection.connection.asBinder());
    }

    @Test
    public void eventsReachTheListenerOnTheHandlerThreadUnderTheWakeLock() throws Exception {
        HandlerThread thread = new HandlerThread("movement");
        thread.start();
        MovementDetectionHandler detection = new MovementDetectionHandler(app, listener);
        detection.handler = new Handler(thread.getLooper(), detection);
        // The test's wakeLock field holds the same lock, so record() can see it.
        detection.wakeLock = wakeLock = app.getSystemService(PowerManager.class)
                .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "test:movement");
        IBinder manDown = new ManDownClientImpl(detection);
        IBinder noMovement = new NoMovementClientImpl(detection);

        // Each sendEvent returns 1; on each client, codes 1 and 2 map to down and up, or to
        // no-movement and movement.
        assertEquals(1, MovementService.sendEvent(manDown, MovementService.MAN_DOWN_CLIENT, 1));
        assertEquals(1, MovementService.sendEvent(manDown, MovementService.MAN_DOWN_CLIENT, 2));
        assertEquals(1, MovementService.sendEvent(noMovement, MovementService.NO_MOVEMENT_CLIENT, 1));
        assertEquals(1, MovementService.sendEvent(noMovement, MovementService.NO_MOVEMENT_CLIENT, 2));
        // Nothing reaches the listener until the movement thread's looper runs.
        shadowOf(thread.getLooper()).idle();
        // All four callbacks ran on the movement thread with the lock held, and the lock is
        // released once the queue drains.
        assertEquals(List.of("onManDown on movement, held", "onManUp on movement, held",
                "onNoMovement on movement, held", "onMovement on movement, held"), events);
        assertFalse(wakeLock.isHeld());

        // without a wake lock an event is handled all the same
        detection.wakeLock = null;
        // Called directly on the test thread, handleMessage still returns true.
        assertTrue(detection.handleMessage(Message.obtain(detection.handler, MovementDetectionHandler.MSG_MAN_UP)));
        thread.quit();
    }
}
