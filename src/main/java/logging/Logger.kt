/*
 * Routes all app logging through Timber. Constructing a Logger with a Config sets the shared
 * static config; initialize then plants trees. tag() builds lightweight wrappers that put
 * config.prefix before the tag. Config is read anew at each tag() and initialize call, so a change
 * applies only to later calls.
 */
package logging

import android.content.Context
import timber.log.Timber

/**
 * The app's logging facade over Timber: `Logger.tag("X").debug("...")` logs under a tag to every
 * planted tree (logcat, and the log file when file logging is on).
 */
class Logger(config: Config) {
    init {
        // Each new Logger replaces the config for the whole process.
        Companion.config = config
    }

    /**
     * How the logger starts: on or off, the log file's cap in KB (until one is saved in the log
     * settings), file logging, a tag prefix.
     */
    class Config {
        @JvmField var enabled = true
        /**
         * 64 is used only while no log_file_size preference is saved.
         */
        @JvmField var limit = 64
        @JvmField var fileLogging = false
        @JvmField var prefix = ""
    }

    /** Logs under one tag. */
    class Tagged(private val tag: String) {
        /**
         * log, d and debug all log at debug level; Timber fills the message's format placeholders
         * from args.
         */
        fun log(message: String, vararg args: Any?) = Timber.tag(tag).d(message, *args)
        fun d(message: String, vararg args: Any?) = Timber.tag(tag).d(message, *args)
        fun debug(message: String, vararg args: Any?) = Timber.tag(tag).d(message, *args)
        fun info(message: String, vararg args: Any?) = Timber.tag(tag).i(message, *args)
        fun warn(message: String, vararg args: Any?) = Timber.tag(tag).w(message, *args)
        fun error(message: String, vararg args: Any?) = Timber.tag(tag).e(message, *args)
    }

    companion object {
        @JvmStatic var config = Config()

        /** The untagged logger (`Logger.log.warn(...)`). */
        @JvmField val log = Tagged("Logger")

        /** Logs to every planted tree at once, without a tag. */
        @JvmField val forest: Timber.Tree = Timber.asTree()

        /**
         * The prefix is read on each call: with the prefix "App-", tag("Net") logs under
         * "App-Net".
         */
        @JvmStatic fun tag(tag: String) = Tagged(config.prefix + tag)
        @JvmStatic fun forTag(tag: String) = tag(tag)
        @JvmStatic fun withTag(tag: String) = tag(tag)
        @JvmStatic fun getLogger(tag: String) = tag(tag)

        /**
         * After this, every log call is dropped until a tree is planted again.
         */
        @JvmStatic fun clearTrees() = Timber.uprootAll()
        @JvmStatic fun plant(tree: Timber.Tree) = Timber.plant(tree)

        /**
         * Starts logging with the saved log settings ([LoggerSettings.instance]): with [fileLogging]
         * (or [Config.fileLogging]) to the capped log file, which also writes to logcat when the
         * settings say so; otherwise to logcat only. Nothing is planted when [Config.enabled] is off.
         * Called again, it replaces the trees planted before (start and stop of file logging).
         */
        @JvmStatic fun initialize(context: Context, fileLogging: Boolean) {
            val settings = LoggerSettings(context, config)
            // The instance is replaced before the enabled check, so the settings dialog sees fresh
            // settings even when logging is off.
            LoggerSettings.instance = settings
            // Uprooting first keeps a second call from planting a second tree, which would write
            // every line twice.
            clearTrees()
            if (!settings.enabled) return
            if (fileLogging || config.fileLogging) {
                // The file tree takes its cap, logcat flag and upload url from the preferences
                // just read.
                val tree = FileLogTree(context, settings.logFileSize, settings.writeToLogcat, settings.url)
                settings.tree = tree
                settings.initialized = true
                plant(tree)
            } else {
                plant(LogcatTree(context, settings.writeToLogcat))
            }
        }
    }
}
