/*
 * Checks SupervisionMonitorService's binding. Each test first writes the listener class name into
 * the application meta-data with nameListener, and only then creates the service. With a name,
 * onBind returns a SupervisionMonitor carrying an instance of that class and the service itself,
 * and after destroy onBind returns null. With no name, the monitor carries no listener and a
 * warning goes to logcat under the MonitorService tag.
 */
package com.ralvenex.myco.supervision;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

import supervision.SupervisionListener;
import supervision.SupervisionMonitor;

/** The supervisor's part: it binds the service; the app's: the meta-data naming the listener. */
@RunWith(RobolectricTestRunner.class)
public class SupervisionMonitorServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One intent serves both for building the service and for every onBind call.
     */
    private final Intent bind = new Intent(app, SupervisionMonitorService.class);

    /**
     * The empty body compiles only because SupervisionListener declares no abstract method.
     */
    public static class Listener implements SupervisionListener {}

    private void nameListener(String className) {
        Bundle metaData = new Bundle();
        metaData.putString("com.ralvenex.myco.supervision.SUPERVISION_LISTENER", className);
        // This replaces the installed package's whole meta-data bundle, so the listener key is its
        // only entry.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData = metaData;
    }

    @Test
    public void bindingReturnsAMonitorCarryingTheNamedListenerUntilDestroyed() {
        nameListener(Listener.class.getName());
        ServiceController<SupervisionMonitorService> controller =
                Robolectric.buildService(SupervisionMonitorService.class, bind).create();
        // onBind is typed as IBinder, so the cast holds only if the service returns its
        // SupervisionMonitor.
        SupervisionMonitor monitor = (SupervisionMonitor) controller.get().onBind(bind);
        assertTrue(monitor.listener instanceof Listener);
        assertSame(controller.get(), monitor.service);

        controller.destroy();
        // controller.get() is still the same service instance, now destroyed.
        assertNull(controller.get().onBind(bind));
    }

    @Test
    public void withNoListenerNamedTheMonitorCarriesNoneAndSaysSo() {
        // The key is present but holds null, which Bundle.getString returns just as it would for a
        // missing key.
        nameListener(null);
        SupervisionMonitor monitor =
                (SupervisionMonitor) Robolectric.setupService(SupervisionMonitorService.class).onBind(bind);
        assertNull(monitor.listener);
        // get(0) requires this warning to be the first entry logged under the tag.
        assertEquals("No com.ralvenex.myco.supervision.SUPERVISION_LISTENER meta-data defined in manifest."
                + " Client will NOT receive supervision callbacks.", ShadowLog.getLogsForTag("MonitorService").get(0).msg);
    }
}
