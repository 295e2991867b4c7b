/*
 * Turns one device's locations into the camera list of a single room. The repository opens a
 * LiveData on the IO dispatcher and runs this extension in it. The request goes through
 * apiService, the Response helpers in ClientRepository.kt read the outcome, and every path ends in
 * one emit followed by the timing log.
 */
package app.clientrepo

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveDataScope
import api.ApiResult
import logging.Logger
import com.ralvenex.myco.smartsense.networking.model.Camera
import com.ralvenex.myco.smartsense.networking.model.Locations

/**
 * Emits Loading, then exactly one Success or Failure. A successful response with no locations or
 * no matching location still emits Success with an empty list.
 */
internal suspend fun LiveDataScope<ApiResult<List<Camera>>>.fetchCameras(repository: ClientRepository, deviceId: Int, nismId: Int, locationId: Int) {
    val tag = ClientRepository::class.java.simpleName
    emit(ApiResult.Loading())
    // Timing starts after Loading is emitted, so it covers the request and the parsing.
    val requestStartTime = System.currentTimeMillis()
    try {
        val response = repository.apiService.fetchCameras(deviceId)
        if (response.isSuccess()) {
            val cameras = arrayListOf<Camera>()
            // A body of another type throws ClassCastException, which the catch below turns into a
            // Failure.
            val body = response.body as Locations
            if (body.results.locations.isNotEmpty()) {
                // The NISM id only has to match as well when one is given
                val location = body.results.locations.find {
                    if (nismId > 0) {
                        nismId == it.nismId && locationId == it.locationID
                    } else {
                        locationId == it.locationID
                    }
                }
                location?.let {
                    // The id, name and RTSP lists are read by the same index, so names and RTSPs
                    // need at least as many entries as cameraIds. Each camera starts unselected.
                    for (i in 0 until it.cameraIds.size) {
                        cameras.add(Camera(location.cameraIds[i], location.cameraNames[i], location.cameraRtsps[i], ObservableBoolean(false)))
                    }
                }
            }
            emit(ApiResult.Success(cameras))
        } else {
            Logger.withTag(tag).log("Error = ${response.error.message}")
            emit(ApiResult.Failure(errorMessage = response.error.message, errorCode = response.error.code))
        }
    } catch (exception: Exception) {
        exception.printStackTrace()
        Logger.withTag(tag).log("Error = ${exception.message}")
        // An index past the end of the name or RTSP list also ends here, so no partial list is
        // ever emitted.
        emit(ApiResult.Failure(e = exception, errorMessage = exception.message))
    }
    // Runs after either outcome, so the logged time covers failed calls too.
    Logger.withTag(tag).log("APICall-time={${System.currentTimeMillis() - requestStartTime}} ms")
}
