/*
 * Switches a client's active interval using the same flow: Loading, the API request, then
 * Success(null) or Failure, followed by a duration log.
 */
package app.clientrepo

import androidx.lifecycle.LiveDataScope
import api.ApiResult
import logging.Logger

class ChangeActiveIntervalCall(
    private val repository: ClientRepository,
    private val clientId: Int,
    private val intervalId: Int
) {
    suspend fun invoke(scope: LiveDataScope<ApiResult<Any?>>) {
        scope.emit(ApiResult.Loading())
        val requestStartTime: Long = System.currentTimeMillis()
        try {
            // The ids are sent as strings in a map under the keys shown.
            val response = repository.apiService.updateActiveInterval(
                mapOf(
                    "clientId" to clientId.toString(),
                    "IntervalId" to intervalId.toString()
                )
            )
            if (response.isSuccessful()) {
                scope.emit(ApiResult.Success(null))
            } else {
                // Failure keeps the HTTP code, for example 404, so observers can tell HTTP errors
                // from exceptions, which carry no code.
                val failure = response.raw()
                Logger.getLogger(ClientRepository::class.java.simpleName).log("Error = " + failure.message)
                scope.emit(ApiResult.Failure(null, failure.message, failure.code))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.getLogger(ClientRepository::class.java.simpleName).log("Error = " + e.message)
            scope.emit(ApiResult.Failure(e, e.message))
        }
        // This log also runs after a caught exception, because it sits outside the try.
        Logger.getLogger(ClientRepository::class.java.simpleName).log("APICall-time={" + (System.currentTimeMillis() - requestStartTime) + "} ms")
    }
}
