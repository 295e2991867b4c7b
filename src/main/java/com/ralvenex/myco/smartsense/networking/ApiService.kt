/*
 * Declares the SmartSense server's REST calls as Retrofit suspend functions. Each call returns a
 * retrofit2 Response, so an HTTP error status comes back as a value and does not throw; callers
 * check isSuccessful and body themselves. Request bodies are data classes, lists or plain maps
 * that the converter serialises to JSON.
 */
package com.ralvenex.myco.smartsense.networking

import com.ralvenex.myco.smartsense.networking.model.ClientProfile
import com.ralvenex.myco.smartsense.networking.model.ClientResponse
import com.ralvenex.myco.smartsense.networking.model.ClientsOverview
import com.ralvenex.myco.smartsense.networking.model.Feature
import com.ralvenex.myco.smartsense.networking.model.IntegrationType
import com.ralvenex.myco.smartsense.networking.model.Locations
import com.ralvenex.myco.smartsense.networking.model.LoggingInfo
import com.ralvenex.myco.smartsense.networking.model.SortOption
import com.ralvenex.myco.smartsense.networking.model.User
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The SmartSense server's calls (Retrofit). Paths are relative: they follow the server URL, which
 * ends in '/'. The calls that answer nothing but a status read the body as raw bytes.
 */
interface ApiService {
    /**
     * Posts the credentials map as the JSON body; a successful reply's body parses to the
     * signed-in User.
     */
    @POST("users/login")
    suspend fun login(@Body credentials: Map<String, String>): Response<User>

    /** The version as the server sends it: a JSON string literal, quotes included. */
    @GET("version")
    suspend fun checkBackendVersion(): Response<String>

    /**
     * Reads the server's installation type setting as an IntegrationType.
     */
    @GET("settings/installationType")
    suspend fun hasUniteIntegration(): Response<IntegrationType>

    /**
     * Posts the sort options as the body, and the overview comes back in the order they ask for.
     */
    @POST("clients-overview/overview")
    suspend fun fetchClients(@Body sortOptions: List<SortOption>): Response<ClientsOverview>

    /**
     * clientId fills the {clientId} path segment and gives that client's overview row.
     */
    @GET("clients-overview/overview/{clientId}")
    suspend fun fetchClient(@Path("clientId") clientId: Int): Response<ClientResponse>

    /**
     * Same path substitution as fetchClient, but it reads the client's profile.
     */
    @GET("clients/{clientId}/profile")
    suspend fun fetchClientProfile(@Path("clientId") clientId: Int): Response<ClientProfile>

    /** Every room of the client's area with its cameras; the caller picks the room. */
    @GET("Rooms/getLocations")
    suspend fun fetchCameras(@Query("clientId") clientId: Int): Response<Locations>

    /** The room of an alarm's deep link and the client in it. */
    @GET("Rooms/getLocationInfo")
    suspend fun getDeeplinkInfo(@Query("nismId") nismId: Int, @Query("locationId") locationId: Int): Response<ClientResponse>

    /**
     * Reads the server's feature settings as one Feature object.
     */
    @GET("features")
    suspend fun isNursePresenceEnabled(): Response<Feature>

    /**
     * Stores one logging record; the reply is kept as an unparsed ResponseBody, since only its
     * status is used.
     */
    @POST("Uvaloggings/storelogging")
    suspend fun logAction(@Body loggingInfo: LoggingInfo): Response<ResponseBody>

    /**
     * The Int map names the location whose nurse presence the server toggles.
     */
    @POST("nurse-presence/toggle")
    suspend fun toggleNursePresence(@Body location: Map<String, Int>): Response<ResponseBody>

    /**
     * PUT of a string map; like updateActiveInterval, only the status of the reply is of use.
     */
    @PUT("clients/accessGroup")
    suspend fun updateAccessGroup(@Body change: Map<String, String>): Response<ResponseBody>

    @PUT("clients/activeInterval")
    suspend fun updateActiveInterval(@Body change: Map<String, String>): Response<ResponseBody>
}
