/*
 * Loads one client by id and hands its body on uncast: Loading, then the request through
 * apiService, then one Success or Failure, then a timing line under the repository's tag.
 */
package app.clientrepo

import androidx.lifecycle.LiveDataScope
import api.ApiResult
import logging.Logger

/**
 * Emits Loading, then either Success with the raw body (untyped, possibly null) or Failure
 * carrying the server's message and code.
 */
internal suspend fun LiveDataScope<ApiResult<Any?>>.fetchClient(
    repository: ClientRepository,
    clientId: Int,
) {
    val tag = ClientRepository::class.java.simpleName
    emit(ApiResult.Loading())
    val requestStartTime = System.currentTimeMillis()
    try {
        val response = repository.apiService.fetchClient(clientId)
        if (response.isSuccess()) {
            // Unlike the profile and camera calls, nothing is cast here, so any body, even null,
            // reaches the observer.
            emit(ApiResult.Success(response.body))
        } else {
            Logger.withTag(tag).log("Error = ${response.error.message}")
            emit(
                ApiResult.Failure(
                    errorMessage = response.error.message,
                    errorCode = response.error.code
                )
            )
        }
    } catch (exception: Exception) {
        exception.printStackTrace()
        Logger.withTag(tag).log("Error = ${exception.message}")
        // This Failure keeps code 0; only the HTTP branch above carries a status code.
        emit(
            ApiResult.Failure(
                e = exception,
                errorMessage = exception.message
            )
        )
    }
    // Logged after both outcomes, so failures are timed as well.
    Logger.withTag(tag)
        .log("APICall-time={${System.currentTimeMillis() - requestStartTime}} ms")
}
