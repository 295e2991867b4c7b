package logging

import timber.log.Timber

/**
 * The app's logging facade over Timber: `Logger.tag("X").debug("...")` logs under a tag to every
 * planted tree (logcat, and the log file when file logging is on).
 */
class Logger(config: Config) {
    init {
        Companion.config = config
    }

    /** How the logger starts: on or off, the log file's cap in KB, file logging, a tag prefix. */
    class Config {
        @JvmField var enabled = true
        @JvmField var limit = 64
        @JvmField var fileLogging = false
        @JvmField var prefix = ""
    }

    /** Logs under one tag. */
    class Tagged(private val tag: String) {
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

        @JvmStatic fun tag(tag: String) = Tagged(config.prefix + tag)
        @JvmStatic fun forTag(tag: String) = tag(tag)
        @JvmStatic fun withTag(tag: String) = tag(tag)
        @JvmStatic fun getLogger(tag: String) = tag(tag)
    }
}
