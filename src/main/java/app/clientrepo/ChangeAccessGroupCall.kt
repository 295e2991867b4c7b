/*
 * Updates a client's access group through the repository's API service, emitting Loading, then
 * either a payload-free Success or a Failure into the LiveData scope. The elapsed-time log runs on
 * every path.
 */
package app.clientrepo

import androidx.lifecycle.LiveDataScope
import api.ApiResult
import logging.Logger

class ChangeAccessGroupCall(
    private val repository: ClientRepository,
    private val clientId: Int,
    private val accessGroupId: Int
) {
    suspend fun invoke(scope: LiveDataScope<ApiResult<Any?>>) {
        scope.emit(ApiResult.Loading())
        // Timing starts after the Loading emit, so the logged duration covers the request and its
        // result emit.
        val requestStartTime: Long = System.currentTimeMillis()
        try {
            val response = repository.apiService.updateAccessGroup(
                mapOf(
                    "clientId" to clientId.toString(),
                    "AccessGroupId" to accessGroupId.toString()
                )
            )
            if (response.isSuccessful()) {
                scope.emit(ApiResult.Success(null))
            } else {
                // On a non-2xx reply, the raw response's HTTP message and status code go into the
                // Failure.
                val failure = response.raw()
                Logger.getLogger(ClientRepository::class.java.simpleName).log("Error = " + failure.message)
                scope.emit(ApiResult.Failure(null, failure.message, failure.code))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.getLogger(ClientRepository::class.java.simpleName).log("Error = " + e.message)
            // A thrown exception yields a Failure without a status code.
            scope.emit(ApiResult.Failure(e, e.message))
        }
        Logger.getLogger(ClientRepository::class.java.simpleName).log("APICall-time={" + (System.currentTimeMillis() - requestStartTime) + "} ms")
    }
}
