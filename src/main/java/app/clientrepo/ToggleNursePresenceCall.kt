/*
 * Sends the nurse-presence toggle request for one location. The repository creates one instance
 * per LiveData, so each new LiveData sends its own request, and two calls send two toggles.
 */
package app.clientrepo

import androidx.lifecycle.LiveDataScope
import api.ApiResult
import java.util.Collections
import logging.Logger

internal class ToggleNursePresenceCall(
    private val repository: ClientRepository,
    private val locationId: Int
)  {

    /**
     * Emits Loading, then one Success or Failure. The elapsed time is logged after either outcome.
     */
    suspend operator fun invoke(collector: LiveDataScope<ApiResult<Any>>) {
        var tag = ClientRepository::class.java.simpleName
        collector.emit(ApiResult.Loading(0))
        val timeStart = System.currentTimeMillis()
        try {
            // The request body is an immutable one-entry map keyed "locationId".
            val request = Collections.singletonMap("locationId",locationId)
            // Network and parse exceptions from this call end in the catch below as a Failure with
            // code 0.
            val response = repository.apiService.toggleNursePresence(request)
            if (response.isSuccessful) {
                // Success carries null, so the resulting presence state is not returned to the
                // collector.
                collector.emit(ApiResult.Success(null))
            } else {
                Logger.forTag(tag)
                    .debug("Error = " + response.message())
                // The HTTP status message and code go to the observer, with no exception attached.
                collector.emit(ApiResult.Failure(message = response.message(), code = response.code()))
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            Logger.forTag(tag).debug("Error = $exception")
            collector.emit(ApiResult.Failure(exception = exception, message = exception.message))
        }
        Logger.forTag(tag)
            .debug("APICall-time={" + (System.currentTimeMillis() - timeStart) + "} ms")
    }

}
