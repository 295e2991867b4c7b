/*
 * Looks up a deep link's room by nism and location id. The repository builds one object per
 * LiveData and invokes it with the block's scope, so the ids are fixed when the call object is
 * created.
 */
package app.clientrepo

import androidx.lifecycle.LiveDataScope
import api.ApiResult
import logging.Logger

internal class GetDeeplinkInfoCall(
    private val repository: ClientRepository,
    private val nismId: Int,
    private val locationId: Int)  {

    /**
     * Emits Loading first, then exactly one Success or Failure. The elapsed time is logged after
     * either outcome.
     */
    suspend operator fun invoke(collector: LiveDataScope<ApiResult<Any>>) {
        var tag = ClientRepository::class.java.simpleName
        // Progress 0 is the same as Loading's default.
        collector.emit(ApiResult.Loading(0))
        val timeStart = System.currentTimeMillis()
        try {
            val response = repository.apiService.getDeeplinkInfo(nismId, locationId)
            // Reads Retrofit's isSuccessful directly instead of the isSuccess helper; both give
            // the same answer.
            if (response.isSuccessful) {
                // The body may be null, and Success wraps it unchanged.
                collector.emit(ApiResult.Success(response.body()))
            } else {
                Logger.forTag(tag)
                    .debug("Error = " + response.message())
                // HTTP failures carry the status message and code, and no exception.
                collector.emit(ApiResult.Failure(message = response.message(), code = response.code()))
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            Logger.forTag(tag).debug("Error = $exception")
            // This Failure carries the exception, while HTTP failures carry the status code
            // instead.
            collector.emit(ApiResult.Failure(exception = exception, message = exception.message))
        }
        Logger.forTag(tag)
            .debug("APICall-time={" + (System.currentTimeMillis() - timeStart) + "} ms")
    }
}
