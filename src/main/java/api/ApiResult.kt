/*
 * Three result kinds share one base whose four fields hold all of the state: Success fills only
 * the payload, Failure the message, code and exception, and Loading none of them.
 */
package api

/**
 * The outcome of one server call, as the screens observe it: Loading first, then Success with the
 * answer or Failure with the error (an HTTP status or one of the app's own codes: 1 = unsupported
 * server version, 1234 = admin account).
 */
sealed class ApiResult<out T>(
    @JvmField val value: T?,
    @JvmField val message: String?,
    @JvmField val statusCode: Int,
    @JvmField val exception: Throwable?,
) {
    /**
     * Second names for the same fields, so data and value always read the same thing.
     */
    val data: T? get() = value
    val error: String? get() = message
    val code: Int get() = statusCode

    class Success<out T>(data: T?) : ApiResult<T>(data, null, 0, null)

    class Failure<out T>(exception: Throwable? = null, message: String? = null, code: Int = 0) :
        ApiResult<T>(null, message, code, exception) {
        /**
         * The named arguments e, errorMessage and errorCode select this constructor, which
         * forwards to the primary one.
         */
        constructor(e: Exception? = null, errorMessage: String? = null, errorCode: Int = 0) :
            this(e as Throwable?, errorMessage, errorCode)
    }

    /**
     * The progress field exists only on Loading, and every call here passes 0 or the default.
     */
    class Loading<out T>(@JvmField val progress: Int = 0) : ApiResult<T>(null, null, 0, null)
}
