/*
 * Every method returns a new LiveData built with liveData(Dispatchers.IO), so each call sends its
 * own request and nothing is cached here. The block runs once the LiveData has an active observer.
 * The call bodies are LiveDataScope extensions or call objects, and all of them reach the server
 * through apiService. The response helpers at the end give those bodies one way to read success,
 * body and error.
 */
package app.clientrepo

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import api.ApiResult
import com.ralvenex.myco.smartsense.networking.ApiService
import com.ralvenex.myco.smartsense.networking.model.Camera
import com.ralvenex.myco.smartsense.networking.model.ClientProfile
import com.ralvenex.myco.smartsense.networking.model.ClientsOverview
import com.ralvenex.myco.smartsense.networking.model.LoggingInfo
import kotlinx.coroutines.Dispatchers
import retrofit2.Response

/**
 * The clients' data from the SmartSense server, one LiveData per call. Each call runs its body
 * (the files beside this one) on the IO dispatcher once the LiveData is observed, emitting Loading
 * and then one Success or Failure.
 */
class ClientRepository(val apiService: ApiService) {

    /**
     * The extension in ClientsListCall.kt takes the repository only to reach apiService.
     */
    fun clientsList(): LiveData<ApiResult<ClientsOverview>> =
        liveData(Dispatchers.IO) { fetchClients(this@ClientRepository) }

    /** One client's overview entry; Success carries a ClientResponse. */
    fun fetchClient(clientId: Int): LiveData<ApiResult<Any?>> =
        liveData(Dispatchers.IO) { fetchClient(this@ClientRepository, clientId) }

    /**
     * Inside the blocks, the two-argument calls resolve to the LiveDataScope extensions in the
     * call files, not to the one-argument members here, so neither fetchClient nor
     * fetchClientProfile recurses.
     */
    fun fetchClientProfile(clientId: Int): LiveData<ApiResult<ClientProfile>> =
        liveData(Dispatchers.IO) { fetchClientProfile(this@ClientRepository, clientId) }

    /** The cameras of the room given by locationId (and nismId when it is above 0). */
    fun getCameraList(clientId: Int, nismId: Int, locationId: Int): LiveData<ApiResult<List<Camera>>> =
        liveData(Dispatchers.IO) { fetchCameras(this@ClientRepository, clientId, nismId, locationId) }

    /** The room and client of an alarm's deep link; Success carries a ClientResponse. */
    fun getDeeplinkInfo(nismId: Int, locationId: Int): LiveData<ApiResult<Any>> =
        liveData(Dispatchers.IO) { GetDeeplinkInfoCall(this@ClientRepository, nismId, locationId)(this) }

    /** Success carries whether the server lets nurses trigger presence (also stored). */
    fun isNursePresenceEnabled(): LiveData<ApiResult<Any>> =
        liveData(Dispatchers.IO) { IsNursePresenceEnabledCall(this@ClientRepository)(this) }

    /**
     * Call objects receive the scope through their operator invoke. LogActionCall also clears the
     * stored token after a logout that the server accepts.
     */
    fun logAction(loggingInfo: LoggingInfo): LiveData<ApiResult<Any>> =
        liveData(Dispatchers.IO) { LogActionCall(this@ClientRepository, loggingInfo)(this) }

    /**
     * ToggleNursePresenceCall sends the location id in a one-entry map.
     */
    fun toggleNursePresence(locationId: Int): LiveData<ApiResult<Any>> =
        liveData(Dispatchers.IO) { ToggleNursePresenceCall(this@ClientRepository, locationId)(this) }

    fun changeAccessGroup(clientId: Int, groupId: Int): LiveData<ApiResult<Any?>> =
        liveData(Dispatchers.IO) { ChangeAccessGroupCall(this@ClientRepository, clientId, groupId).invoke(this) }

    fun changeActiveInterval(clientId: Int, intervalId: Int): LiveData<ApiResult<Any?>> =
        liveData(Dispatchers.IO) { ChangeActiveIntervalCall(this@ClientRepository, clientId, intervalId).invoke(this) }
}

/** An unsuccessful response's HTTP message and status code. */
class HttpError(val message: String, val code: Int)

// The response helpers the clients' and cameras' bodies read
internal fun Response<*>.isSuccess(): Boolean = isSuccessful
/**
 * Retrofit's body() is null for unsuccessful responses, so callers check isSuccess first.
 */
internal val <T> Response<T>.body: T? get() = body()
/**
 * A new HttpError is built on each read, from the status message and code.
 */
internal val Response<*>.error: HttpError get() = HttpError(message(), code())
