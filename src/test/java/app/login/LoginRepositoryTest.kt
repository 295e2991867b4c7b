/*
 * Runs LoginRepository against the test server. A successful login stores the session fields in
 * preferences, while a wrong password and an admin account fail with their codes. The server check
 * stores the reported version and the integration flag.
 */
package app.login

import api.ApiResult
import app.ServerTest
import com.ralvenex.myco.smartsense.networking.ApiClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginRepositoryTest : ServerTest() {
    // made before any server URL is stored, as the app makes it at start
    private val repository = LoginRepository(ApiClient.create())

    @Test
    fun logInStoresTheSessionAndRejectsBadPasswordsAndAdmins() {
        assertTrue(repository.login("nurse1", "care-2024").result() is ApiResult.Success)
        assertTrue(preferences.getString("token", "")!!.isNotEmpty())
        assertEquals("nurse1", preferences.getString("username", null))
        assertEquals("Nurse", preferences.getString("role", null))
        assertEquals("Ward A, Ward B", preferences.getString("department", null))
        assertEquals("Nina Nurse", preferences.getString("full_name", null))

        // A wrong password surfaces the server's 401; the admin account is turned away with code
        // 1234.
        assertEquals(401, repository.login("nurse1", "wrong").result().code)
        assertEquals(1234, repository.login("admin", "admin-2024").result().code)
    }

    @Test
    fun serverCheckStoresTheVersionAndFindsAStandaloneServer() {
        // a URL as typed on the configuration screen, without the trailing slash
        preferences.edit().putString("serverUrl", server.url().removeSuffix("/")).commit()

        // The check succeeds even though the stored URL lacks its trailing slash.
        assertTrue(repository.checkBackendVersion().result() is ApiResult.Success)
        assertEquals("2.2.0", preferences.getString("ussVersion", null))
        assertEquals(false, repository.hasUniteIntegration().result().data)
        // The default is true, so this passes only if false was actually written.
        assertFalse(preferences.getBoolean("unite_integration", true))
    }
}
