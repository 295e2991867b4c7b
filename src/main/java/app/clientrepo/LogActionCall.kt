/*
 * Sends one user action to the server's action log. When that action is a logout the server
 * accepts, it also overwrites the stored token. The repository creates one instance per LiveData
 * and invokes it with the block's scope.
 */
package app.clientrepo

import androidx.lifecycle.LiveDataScope
import api.ApiResult
import com.ralvenex.myco.smartsense.networking.model.LoggingInfo
import com.ralvenex.myco.smartsense.util.SmartSensePreferences
import logging.Logger

internal class LogActionCall(
    private val repository: ClientRepository,
    private val loggingInfo: LoggingInfo
)  {

    /**
     * Emits Loading, then exactly one Success or Failure, and logs the call time afterwards.
     */
    suspend operator fun invoke(collector: LiveDataScope<ApiResult<Any>>) {
        var tag = ClientRepository::class.java.simpleName
        collector.emit(ApiResult.Loading(0))
        val timeStart = System.currentTimeMillis()
        try {
            val response = repository.apiService.logAction(loggingInfo)
            if (response.isSuccessful) {
                // A logged logout clears the stored token
                if ("Logout".contentEquals(loggingInfo.action) ) {
                    // The key is overwritten in place, not removed.
                    SmartSensePreferences.sharedPreferences.edit().putString("token", "").apply()
                }
                // Success carries no payload, so callers only learn that the call completed.
                collector.emit(ApiResult.Success(null))
            } else {
                // A rejected or failed log call leaves the stored token untouched, even for a
                // logout.
                Logger.forTag(tag)
                    .debug("Error = " + response.message())
                collector.emit(
                    ApiResult.Failure(
                        message = response.message(),
                        code = response.code()
                    )
                )
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            Logger.forTag(tag).debug("Error = $exception")
            // Failures from exceptions carry code 0 and the exception itself.
            collector.emit(
                ApiResult.Failure(
                    exception = exception,
                    message = exception.message
                )
            )
        }
        // Runs after every outcome, so failed log calls are timed too.
        Logger.forTag(tag)
            .debug("APICall-time={" + (System.currentTimeMillis() - timeStart) + "} ms")
    }

}
