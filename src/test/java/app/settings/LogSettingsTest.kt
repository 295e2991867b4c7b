/*
 * Tests the logger settings dialog opened from the main screen's menu, with server inherited from
 * MainScreenTest. Setup marks external storage mounted and turns on the preference that shows the
 * hidden menu, then launches the main activity and locates the log file in its external files
 * folder. openLogger clicks the logger menu item and polls until the fragment found by tag has a
 * dialog. press clicks a dialog button and drains the main looper so its handler runs. One test
 * starts logging, resizes the log, saves and then stops, expecting an upload; the other checks a
 * failed upload, clearing the log, and cancelling without saving.
 */
package app.settings

import android.content.DialogInterface
import android.os.Environment
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import com.ralvenex.myco.smartsense.R
import com.ralvenex.myco.smartsense.main.ui.MainActivity
import com.ralvenex.myco.smartsense.main.ui.MainScreenTest
import java.io.File
import logging.FileLogTree
import logging.Logger
import logging.LoggerSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LogSettingsTest : MainScreenTest() {
    private lateinit var activity: MainActivity
    private lateinit var logFile: File

    @Before
    fun showLoggerItem() {
        // External storage is marked mounted so the app sees it as available when it places the
        // log file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // commit writes the flag synchronously, so it is set before launch builds the menu.
        PreferenceManager.getDefaultSharedPreferences(application()).edit()
            .putBoolean("show_hidden_menu", true).commit()
        activity = launch()
        logFile = File(activity.getExternalFilesDir(null), FileLogTree.LOG_FILE_NAME)
    }

    private fun application() = org.robolectric.RuntimeEnvironment.getApplication()

    private fun openLogger(): LogSettingsDialogFragment {
        shadowOf(activity).clickMenuItem(R.id.logger)
        // The dialog does not exist as soon as the menu item is clicked, so the test polls until
        // the tagged fragment has one.
        idleUntil { (activity.supportFragmentManager.findFragmentByTag("ASCOM_LOGGER_SETTINGS_FRAGMENT") as? LogSettingsDialogFragment)?.dialog != null }
        return activity.supportFragmentManager.findFragmentByTag("ASCOM_LOGGER_SETTINGS_FRAGMENT") as LogSettingsDialogFragment
    }

    /**
     * Written as an extension on the fragment so tests read settings.press(...). Draining the
     * looper lets the button's handler finish before assertions.
     */
    private fun LogSettingsDialogFragment.press(button: Int) {
        (dialog as AlertDialog).getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun startSizeSaveThenStopUploadsTheLogWithTheSession() {
        // the settings the app made at its start, before the server was stored
        var settings = openLogger()
        assertEquals(activity.getString(R.string.write_to_logcat), settings.binding.logToFileCheckBox.text)
        settings.binding.toggleLoggingButton.performClick()
        assertEquals("Stop logging", settings.binding.toggleLoggingButton.text)
        Logger.tag("Ward").info("first entry")
        assertTrue(logFile.readText().contains("first entry"))
        // Progress 3 shows "Log size: 4 MB" and saves 4000, i.e. the label is progress plus one,
        // stored as that many thousands.
        settings.binding.logFileSizeSeekBar.progress = 3
        assertEquals("Log size: 4 MB", settings.binding.logSizeLabel.text)
        settings.press(DialogInterface.BUTTON_POSITIVE)
        assertEquals(4000, PreferenceManager.getDefaultSharedPreferences(activity).getInt("log_file_size", 0))
        assertEquals(4000, LoggerSettings.instance.tree!!.maxSizeKb)

        // A crash log beside the log file, used to check that stopping with an upload removes it
        // as well.
        val crashLog = File(logFile.parentFile, "x-crash-log-1.txt").apply { writeText("crash") }
        settings = openLogger()
        assertEquals("Stop logging", settings.binding.toggleLoggingButton.text)
        // The second click stops logging: the settings become uninitialized and the upload runs
        // until its success toast appears.
        settings.binding.toggleLoggingButton.performClick()
        assertFalse(LoggerSettings.instance.initialized)
        idleUntil { ShadowToast.getTextOfLatestToast() == "Log file successfully uploaded" }
        val upload = server.uploads().single()
        // The single upload must contain t-1 and the logged entry. The upload text is the
        // assertion message, so a failure shows what was sent.
        assertTrue(upload, upload.contains("t-1") && upload.contains("first entry"))
        // the uploaded entries are gone (the tree notes the upload in a new file)
        assertFalse(crashLog.exists() || logFile.readText().contains("first entry"))
    }

    @Test
    fun failedUploadToastsTheCodeClearDeletesTheLogAndCancelKeepsTheSettings() {
        // The stored url is pointed at a path that is not the upload endpoint, so the upload fails
        // and reports its code.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("url", server.url() + "nowhere").commit()
        // Logging is started directly, so the dialog opens with logging on and one click stops it
        // and uploads.
        Logger.initialize(application(), true)
        Logger.tag("Ward").info("entry")
        val settings = openLogger()
        settings.binding.toggleLoggingButton.performClick()
        // the stand-in answers 400 to a form anywhere but logs/upload
        idleUntil { ShadowToast.getTextOfLatestToast() == "Log file upload failed due to response code 400" }

        // Logging is started again after the failed upload, so there is a log file for the clear
        // button to delete.
        Logger.initialize(application(), true)
        Logger.tag("Ward").info("entry")
        settings.binding.clearLogButton.performClick()
        assertFalse(logFile.exists())

        // Progress 4 would mean 5 MB, but the negative button discards it: the size stays 64 and
        // no log_file_size preference is written.
        settings.binding.logFileSizeSeekBar.progress = 4
        settings.press(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(64, LoggerSettings.instance.logFileSize)
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).contains("log_file_size"))
    }
}
