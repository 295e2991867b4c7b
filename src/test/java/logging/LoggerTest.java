/*
 * Checks logging.Logger output. Before each test, external storage is marked mounted and the log
 * file's path is fixed, and Logger.clearTrees runs after each test. Logger.Companion.initialize
 * with false sends messages to logcat only, and with true they also reach the log file. When that
 * file is over the log_file_size preference, its oldest quarter is dropped and a notice line is
 * written before the new message.
 */
package logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Log output: logging.Logger reaches logcat and, with file logging on, the capped log file. */
@RunWith(RobolectricTestRunner.class)
public class LoggerTest {
    private final Context context = ApplicationProvider.getApplicationContext();
    private File logFile;

    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Only the path is fixed here; the file itself appears with the first message logged while
        // file logging is on.
        logFile = new File(context.getExternalFilesDir(null), FileLogTree.LOG_FILE_NAME);
        new Logger(new Logger.Config());
    }

    @After
    public void tearDown() {
        Logger.clearTrees();
    }

    /**
     * Returns true only when some entry for that tag matches the whole message exactly.
     */
    private boolean inLogcat(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(message)) return true;
        }
        return false;
    }

    @Test
    public void messageReachesLogcatAndWithFileLoggingTheLogFile() throws Exception {
        Logger.Companion.initialize(context, false);
        Logger.tag("Screen").info("logcat only");
        assertTrue(inLogcat("Screen", "logcat only"));
        // The file does not exist yet, because logging to it has not been turned on.
        assertFalse(logFile.exists());

        Logger.Companion.initialize(context, true);
        // Turning file logging on leaves the shared LoggerSettings marked initialized.
        assertTrue(LoggerSettings.instance.initialized);
        Logger.tag("Screen").warn("to the file too");
        assertTrue(inLogcat("Screen", "to the file too"));
        String text = new String(Files.readAllBytes(logFile.toPath()), StandardCharsets.UTF_8);
        // Each file line ends with the priority letter, the tag and the message, after a prefix
        // that is not checked here.
        assertTrue(text, text.endsWith(" W/Screen: to the file too\n"));
    }

    @Test
    public void fullLogFileLosesItsOldestQuarterAndGainsTheNotice() throws Exception {
        // apply() changes the in-memory preferences at once, so any read that follows sees the
        // value even before it is on disk. The cap is set low enough that the prepared file is
        // already over it.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("log_file_size", 4).apply();
        StringBuilder old = new StringBuilder();
        // Each line is 13 bytes ("old line " is 9, plus three digits and a newline), so the file
        // is 400 × 13 = 5200 bytes and a quarter is 1300.
        for (int i = 0; i < 400; i++) old.append(String.format("old line %03d\n", i));
        Files.write(logFile.toPath(), old.toString().getBytes(StandardCharsets.UTF_8));

        Logger.Companion.initialize(context, true);
        // This write finds the file over the cap, so the file is trimmed first, then the notice is
        // added, then the message.
        Logger.tag("Screen").error("after the cap");

        List<String> lines = Files.readAllLines(logFile.toPath());
        // 400 lines of 13 bytes: the cut is at byte 1300, in line 100, so lines 0-100 go.
        assertEquals("old line 101", lines.get(0));
        assertEquals("old line 399", lines.get(298));
        // The notice is logged at warning priority with an empty tag.
        assertTrue(lines.get(299), lines.get(299).endsWith(
                " W/: The log file size set was reached. Removing the oldest quarter of the log file."));
        assertTrue(lines.get(300), lines.get(300).endsWith(" E/Screen: after the cap"));
        // 299 old lines, plus the notice, plus the message.
        assertEquals(301, lines.size());
    }
}
