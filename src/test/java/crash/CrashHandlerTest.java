/*
 * Checks CrashHandler end to end. A recording handler is installed as the default first, then a
 * CrashHandler over it, and a worker thread dies with an IllegalStateException. The test then
 * expects exactly one crash log, named from InstanceIds.instanceId, in the app's external files
 * directory, holding a fatal line that names the thread and the exception. It also expects the
 * same exception to have been passed on to the recording handler.
 */
package crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import instance.InstanceIds;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Crash: an uncaught exception leaves a crash log file, then reaches the handler from before. */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {
    @Test
    public void uncaughtExceptionLeavesACrashLogFile() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // Kept so that the finally block can restore whatever default was in place before this
        // test.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Throwable[] handedOn = new Throwable[1];
        // Installed before the CrashHandler is built, so it is the default that the CrashHandler
        // hands on to; handedOn records what reaches it.
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> handedOn[0] = throwable);
        // The instance id starts the crash log's file name, so it must be set before the crash for
        // the filter below to match.
        InstanceIds.instanceId = "SmartSense-test";
        // As SmartSenseApplication.onCreate installs it.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(context));
        try {
            Thread worker = new Thread(() -> {
                throw new IllegalStateException("broken");
            }, "worker");
            worker.start();
            // The default handler runs on the dying thread before the thread ends, so once join
            // returns the handler has finished.
            worker.join();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }

        File[] crashLogs = context.getExternalFilesDir(null)
                .listFiles((directory, name) -> name.startsWith("SmartSense-test-crash-log-"));
        // Exactly one match also requires that no earlier crash log with this prefix is in the
        // directory.
        assertEquals(1, crashLogs.length);
        String text = new String(Files.readAllBytes(crashLogs[0].toPath()), StandardCharsets.UTF_8);
        // A is the logcat letter for the assert priority, the highest one.
        assertTrue(text, text.contains("A/CrashHandler: Uncaught exception in thread worker"));
        assertTrue(text, text.contains("java.lang.IllegalStateException: broken"));
        assertEquals("broken", handedOn[0].getMessage());
    }
}
