/*
 * Reads the logger preferences once, when constructed. The fields are plain vars, so changing one
 * does not write it back to the preferences. Logger.initialize builds a new instance on every call
 * and publishes it as instance.
 */
package logging

import android.app.Activity
import android.content.Context
import androidx.preference.PreferenceManager

/**
 * The logger's settings as the log-settings dialog shows and changes them: the log file's cap in KB,
 * whether logging also writes to logcat, and the log upload url, kept in the default preferences
 * under `log_file_size`, `write_to_logcat` and `url`. [initialized] is true while the capped log
 * file is written, by [tree].
 */
class LoggerSettings(context: Context, config: Logger.Config) {
    /**
     * enabled comes only from Config and is never read from the preferences.
     */
    @JvmField var enabled = config.enabled
    @JvmField var logFileSize: Int
    @JvmField var writeToLogcat: Boolean
    @JvmField var url: String
    @JvmField var initialized = false
    @JvmField var tree: FileLogTree? = null

    init {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        // With no saved size it falls back to Config.limit, which is 64 KB with a default Config.
        logFileSize = preferences.getInt("log_file_size", config.limit)
        writeToLogcat = preferences.getBoolean("write_to_logcat", true)
        url = preferences.getString("url", "")!!
    }

    companion object {
        /** The settings of the running logger, set by [Logger.Companion.initialize]. */
        lateinit var instance: LoggerSettings

        /** Forgets the saved log settings and restarts logging with the defaults, to logcat only. */
        @JvmStatic fun reset(activity: Activity) {
            // apply writes to disk in the background, but the in-memory preferences change at
            // once, so the initialize below already reads the defaults.
            PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .remove("log_file_size").remove("write_to_logcat").remove("url").apply()
            // Passing false still plants the file tree when Config.fileLogging is on.
            Logger.initialize(activity.applicationContext, false)
        }
    }
}
