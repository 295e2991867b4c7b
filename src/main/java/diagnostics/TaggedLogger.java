/*
 * Writes warnings and errors to logcat under a tag fixed at construction, with the calling
 * thread's name in brackets before each message.
 */
package diagnostics;

import android.util.Log;

import androidx.annotation.NonNull;

import java.util.Locale;

/**
 * Logs to logcat under one tag. Each message names the thread that logs it.
 */
public final class TaggedLogger
{
    @NonNull private final String tag;

    public TaggedLogger(@NonNull String tag)
    {
        this.tag = tag;
    }

    public void warn(@NonNull String message)
    {
        Log.w(this.tag, formatMessage(message));
    }

    public void warn(@NonNull String format, Object... args)
    {
        // Uses Locale.US, so numbers format the same on every device: warn("%d items", 1200) logs
        // "[main] 1200 items" on the main thread. A bad format string throws
        // IllegalFormatException.
        warn(String.format(Locale.US, format, args));
    }

    public void error(@NonNull Throwable t, @NonNull String message)
    {
        // Log.e appends t's stack trace after the message.
        Log.e(this.tag, formatMessage(message), t);
    }

    /** Puts the name of the current thread before the message. */
    @NonNull
    public static String formatMessage(@NonNull String message)
    {
        return "[" + Thread.currentThread().getName() + "] " + message;
    }
}
