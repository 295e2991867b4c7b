/*
 * Loads one client's profile for the repository's LiveData and casts the body to ClientProfile, so
 * observers get either a typed Success or a Failure.
 */
package app.clientrepo

import androidx.lifecycle.LiveDataScope
import api.ApiResult
import logging.Logger
import com.ralvenex.myco.smartsense.networking.model.ClientProfile

/**
 * Emits Loading, then one Success or Failure. The elapsed time is logged whichever way the call
 * ends.
 */
internal suspend fun LiveDataScope<ApiResult<ClientProfile>>.fetchClientProfile(repository: ClientRepository, clientId: Int) {
    val tag = ClientRepository::class.java.simpleName
    emit(ApiResult.Loading())
    val requestStartTime = System.currentTimeMillis()
    try {
        // An exception from the request or from the cast below skips straight to the catch, so
        // Loading is followed by exactly one more emit.
        val response = repository.apiService.fetchClientProfile(clientId)
        if (response.isSuccess()) {
            // A body that is not a ClientProfile throws ClassCastException here. The catch below
            // emits it as Failure.
            emit(ApiResult.Success<ClientProfile>(response.body as ClientProfile))
        } else {
            Logger.withTag(tag).log("Error = ${response.error.message}")
            // The status code goes into Failure, so observers can tell HTTP errors from
            // exceptions, which carry 0.
            emit(ApiResult.Failure(errorMessage = response.error.message, errorCode = response.error.code))
        }
    } catch (exception: Exception) {
        exception.printStackTrace()
        Logger.withTag(tag).log("Error = ${exception.message}")
        emit(ApiResult.Failure(e = exception, errorMessage = exception.message))
    }
    Logger.withTag(tag).log("APICall-time={${System.currentTimeMillis() - requestStartTime}} ms")
}
