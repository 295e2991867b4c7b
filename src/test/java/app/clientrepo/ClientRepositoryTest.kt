/*
 * Runs ClientRepository against the test server's default data. It covers reading clients,
 * profiles, cameras and deep links, turning message-less exceptions into Failure, changing
 * presence, access group and interval, and logging actions with the stored token. Every call is
 * awaited through result().
 */
package app.clientrepo

import api.ApiResult
import app.ServerTest
import com.ralvenex.myco.smartsense.networking.ApiClient
import com.ralvenex.myco.smartsense.networking.ApiService
import com.ralvenex.myco.smartsense.networking.model.ClientResponse
import com.ralvenex.myco.smartsense.networking.model.LoggingInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class ClientRepositoryTest : ServerTest() {
    private val repository = ClientRepository(ApiClient.create())

    @Test
    fun readsClientsAClientItsProfileARoomsCamerasAndADeepLink() {
        val clients = repository.clientsList().result().data!!.assignedClientsForNurse
        assertEquals(listOf("Room 3", "Room 4", "Room 5"), clients.map { it.locationName })
        assertEquals("Anna Berg", (repository.fetchClient(7).result().data as ClientResponse).client!!.name)
        val profile = repository.fetchClientProfile(7).result().data!!.clientProfileData
        assertEquals(listOf(1, 2), profile.profileSettings.intervals.map { it.intervalId })

        // location 3 holds two NISM units: the NISM id picks the bathroom's camera
        val cameras = repository.getCameraList(7, 8, 3).result().data!!
        assertEquals(listOf("Bathroom camera"), cameras.map { it.cameraName })
        // The expected RTSP address embeds server.port(), which differs on each run because port 0
        // is used.
        assertEquals("rtsp://127.0.0.1:${server.port()}/cameras/13", cameras[0].cameraRtsp)

        // The deep link for arguments 5 and 3 resolves to room 3 and to its client's address.
        val link = repository.getDeeplinkInfo(5, 3).result().data as ClientResponse
        assertEquals("Room 3", link.locationName)
        assertEquals("Garden Street 3", link.client!!.address)
    }

    @Test
    fun callsThatThrowWithoutAMessageEndInFailure() {
        // A dynamic proxy whose every ApiService method throws an IllegalStateException with a
        // null message.
        val service = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, _, _ -> throw IllegalStateException() }
        val silent = ClientRepository(service as ApiService)
        // Three different calls must each still settle on a Failure.
        listOf(silent.getCameraList(7, 8, 3), silent.changeAccessGroup(7, 2), silent.changeActiveInterval(7, 2))
            .forEach { assertTrue(it.result() is ApiResult.Failure) }
    }

    @Test
    fun togglesPresenceAndStoresAccessGroupAndInterval() {
        // Presence is switched on in the default data, so toggling room 3 succeeds and the client
        // is then reported present.
        assertEquals(true, repository.isNursePresenceEnabled().result().data)
        assertTrue(repository.toggleNursePresence(3).result() is ApiResult.Success)
        assertTrue((repository.fetchClient(7).result().data as ClientResponse).client!!.nursePresent)
        // room 4 has nurse presence switched off
        assertEquals(409, repository.toggleNursePresence(4).result().code)

        // Both changes to client 7 are read back from its profile details as id 2.
        assertTrue(repository.changeAccessGroup(7, 2).result() is ApiResult.Success)
        assertTrue(repository.changeActiveInterval(7, 2).result() is ApiResult.Success)
        val details = repository.fetchClientProfile(7).result().data!!.clientProfileData.profileDetails
        assertEquals(2, details.activeAccessPeriodId)
        assertEquals(2, details.activeAlertPeriodId)
    }

    @Test
    fun logsActionsWithTheTokenAndALoggedLogoutClearsIt() {
        // A stored token; commit makes it visible to the call that follows.
        preferences.edit().putString("token", "t-1").commit()
        repository.logAction(LoggingInfo("Select camera/video", 11, "Room 3, Ward A", "ClientDetailsFragment", "nurse1")).result()
        // An ordinary action leaves the token in place.
        assertEquals("t-1", preferences.getString("token", null))
        // Given only a username, LoggingInfo is logged as Logout. That call sets the stored token
        // to an empty string rather than removing the key.
        assertTrue(repository.logAction(LoggingInfo(username = "nurse1")).result() is ApiResult.Success)
        assertEquals("", preferences.getString("token", null))

        val logged = server.loggedActions()
        assertEquals(listOf("Select camera/video", "Logout"), logged.map { it["action"].asString })
        // The server saw the first action with the token sent as a Bearer authorization header.
        assertEquals("Bearer t-1", logged[0]["authorization"].asString)
    }
}
