/*
 * Writes a crash report when a thread dies of an uncaught exception, then passes the exception on.
 * The constructor captures whatever default handler is set at that moment, so it has to run before
 * this handler is installed as the default. The file is written before the Logger call, so the
 * report is on disk even if logging throws.
 */
package crash;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import instance.InstanceIds;
import logformat.LogFormatter;
import logging.Logger;

/**
 * The app's uncaught-exception handler. It writes the crash to "<instance id>-crash-log-<time>.txt"
 * in the app's external files directory, beside the log file (a successful log upload deletes these
 * files), logs it, then hands the exception on to the handler installed before it, which ends the
 * process.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final Context context;
    private final Thread.UncaughtExceptionHandler previous;

    public CrashHandler(Context context) {
        this.context = context;
        // Read in the constructor: a handler set as default after this object was built is not
        // chained.
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // Installed again (a second application start in one process), it takes over the first
        // one's place instead of writing each crash twice.
        this.previous = previous instanceof CrashHandler ? ((CrashHandler) previous).previous : previous;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        String message = "Uncaught exception in thread " + thread.getName();
        // getExternalFilesDir returns null when external storage is unavailable; then only the log
        // line is written.
        File directory = context.getExternalFilesDir(null);
        if (directory != null) {
            // The time has one-second resolution, so two crashes within the same second share a
            // name, and the second file replaces the first.
            String time = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date());
            File file = new File(directory, InstanceIds.instanceId + "-crash-log-" + time + ".txt");
            try (FileOutputStream stream = new FileOutputStream(file)) {
                // Log.ASSERT gives the entry the level letter A, and LogFormatter appends the
                // throwable's stack trace.
                stream.write(LogFormatter.format(Log.ASSERT, "CrashHandler", throwable, message).getBytes(StandardCharsets.UTF_8));
            } catch (IOException exc) {
                // A failed write only goes to logcat, so the method still goes on to log the crash
                // and call the previous handler.
                Log.e("CrashHandler", "Could not write the crash log", exc);
            }
        }
        Logger.tag("CrashHandler").error(message + ": " + Log.getStackTraceString(throwable));
        // With no earlier handler, the method just returns after logging.
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
