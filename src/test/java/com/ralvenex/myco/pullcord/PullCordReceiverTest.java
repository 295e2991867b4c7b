/*
 * Tests delivery of pull-cord broadcasts to a listener class named in the app's meta-data.
 * nameListener writes that meta-data straight into the package info Robolectric holds. broadcast
 * sends an action limited to this package and drains the main looper so the receiver runs.
 * Listener records each callback in the static events list and marks calls made on the main
 * thread. The list is static so that listener instances created by the receiver can report to the
 * test; each test clears it first.
 */
package com.ralvenex.myco.pullcord;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import pullcord.PullCordListener;

/** The system's part: pull-cord broadcasts to the manifest's receiver; the app's: the meta-data. */
@RunWith(RobolectricTestRunner.class)
public class PullCordReceiverTest {
    /**
     * Static because the receiver builds its own Listener from the class name and has no reference
     * to the test.
     */
    static final List<String> events = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();

    public static class Listener implements PullCordListener {
        @Override public void onPullCordAttached(Context context) { record("attached"); }
        @Override public void onPullCordDetached(Context context) { record("detached"); }

        private static void record(String event) {
            // The suffix is added only when the callback runs on the main looper's thread.
            events.add(event + (Looper.myLooper() == Looper.getMainLooper() ? " on main" : ""));
        }
    }

    private void nameListener(String className) {
        Bundle metaData = new Bundle();
        metaData.putString("com.ralvenex.myco.pullcord.PULLCORD_LISTENER", className);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData = metaData;
    }

    private void broadcast(String event) {
        // setPackage limits the broadcast to this app, so it reaches the manifest's receiver.
        app.sendBroadcast(new Intent("com.ralvenex.myco.pullcord.action." + event).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void attachedAndDetachedReachTheNamedListenerOnTheMainThread() {
        events.clear();
        nameListener(Listener.class.getName());
        broadcast("ATTACHED");
        broadcast("DETACHED");
        assertEquals(List.of("attached on main", "detached on main"), events);
    }

    @Test
    public void withNoListenerThatCanBeMadeItLogsAndDeliversNothing() {
        events.clear();
        // Three cases: no name, a class that is not a listener, and a class that does not exist.
        // Each must log once under PullCord and deliver nothing.
        nameListener(null);
        broadcast("ATTACHED");
        nameListener(Object.class.getName());
        broadcast("DETACHED");
        nameListener("pullcord.NoSuchListener");
        broadcast("ATTACHED");
        assertEquals(List.of(), events);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("PullCord");
        assertEquals(3, logs.size());
        assertEquals("No com.ralvenex.myco.pullcord.PULLCORD_LISTENER meta-data defined in manifest."
                + " Client will NOT receive pull-cord callbacks.", logs.get(0).msg);
        // Only the first line is compared, since the message may continue past it.
        assertEquals("Failed to instantiate class \"java.lang.Object\"", logs.get(1).msg.split("\n")[0]);
        assertEquals("Failed to instantiate class \"pullcord.NoSuchListener\"", logs.get(2).msg.split("\n")[0]);
    }
}
