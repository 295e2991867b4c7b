/*
 * Fetches the overview of all clients for clientsList(): Loading, then one request with a single
 * SortOption, then one Success or Failure, with a timing line logged after either outcome.
 */
package app.clientrepo

import androidx.lifecycle.LiveDataScope
import api.ApiResult
import logging.Logger
import com.ralvenex.myco.smartsense.networking.model.ClientsOverview
import com.ralvenex.myco.smartsense.networking.model.SortOption

internal suspend fun LiveDataScope<ApiResult<ClientsOverview>>.fetchClients(repository: ClientRepository) {
    // Logs under the repository's class name, like the other call files.
    val tag = ClientRepository::class.java.simpleName
    emit(ApiResult.Loading())
    val requestStartTime = System.currentTimeMillis()
    try {
        // The request always carries one default SortOption, so the list order is left to that
        // default.
        val sortOption = SortOption()
        val response = repository.apiService.fetchClients(listOf(sortOption))
        if (response.isSuccess()) {
            // The body is passed through uncast, leaving interpretation to the observer.
            emit(ApiResult.Success(response.body))
        } else {
            Logger.withTag(tag).log("Error = ${response.error.message}")
            emit(ApiResult.Failure(errorMessage = response.error.message, errorCode = response.error.code))
        }
    } catch (exception: Exception) {
        exception.printStackTrace()
        Logger.withTag(tag).log("Error = ${exception.message}")
        // Exceptions, including those from the request itself, give a Failure with code 0 and the
        // exception attached.
        emit(ApiResult.Failure(e = exception, errorMessage = exception.message))
    }
    Logger.withTag(tag).log("APICall-time={${System.currentTimeMillis() - requestStartTime}} ms")
}
