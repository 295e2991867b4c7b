/*
 * Renders one log entry as text; CrashHandler uses it for its crash file. The timestamp is taken
 * when format is called, so it is the time of writing.
 */
package logformat;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One log entry as the log file and the device log keep it: a timestamped line
 * "2024-05-01 13:45:10.123 D/Tag: message", followed by the stack trace of t unless the message
 * already carries it (Timber appends it), ending in a line break.
 */
public final class LogFormatter {
    /**
     * Indexed by Log priority: VERBOSE (2) is 'V' through ASSERT (7) is 'A'; indices 0 and 1 are
     * never read.
     */
    private static final String PRIORITIES = "??VDIWEA";

    private LogFormatter() {}

    public static String format(int priority, String tag, Throwable t, String message) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        // Priorities outside 2..7 get '?', so charAt never goes past the end of the string.
        char level = priority >= Log.VERBOSE && priority <= Log.ASSERT ? PRIORITIES.charAt(priority) : '?';
        StringBuilder entry = new StringBuilder(time).append(' ').append(level).append('/')
                .append(tag == null ? "" : tag).append(": ").append(message);
        String stackTrace = t == null ? "" : Log.getStackTraceString(t);
        // An empty trace adds nothing, and a trace the message already contains is not added a
        // second time.
        if (!stackTrace.isEmpty() && !message.contains(stackTrace)) {
            entry.append('\n').append(stackTrace);
        }
        // Adds the final newline only when it is missing, so a message that ends in a line break
        // does not get a second one.
        return entry.charAt(entry.length() - 1) == '\n' ? entry.toString() : entry.append('\n').toString();
    }
}
