/*
 * Checks the activity that an NFC tag's NDEF intent opens. For a nursepresence URI with a numeric
 * room, it toggles nurse presence in that room and finishes at once, while the request completes
 * later. The test reads the result back through a ClientRepository on the same server, and polls
 * with idleUntil because the update does not land synchronously. A room without the feature shows
 * a toast, while a non-numeric room or another path changes nothing. With no stored token, the
 * activity opens the splash instead.
 */
package com.ralvenex.myco.smartsense.core

import android.content.Intent
import android.net.Uri
import android.nfc.NfcAdapter
import android.os.Looper
import app.ServerTest
import app.clientrepo.ClientRepository
import com.ralvenex.myco.smartsense.login.ui.SplashActivity
import com.ralvenex.myco.smartsense.networking.ApiClient
import com.ralvenex.myco.smartsense.networking.model.ClientResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Nurse presence set by tapping a room's NFC tag. */
@RunWith(RobolectricTestRunner::class)
class NursePresenceActivityTest : ServerTest() {
    /**
     * Built on first use, inside a test, rather than when the test object is constructed.
     */
    private val repository by lazy { ClientRepository(ApiClient.create()) }

    private fun tap(uri: String) = Robolectric.buildActivity(NursePresenceActivity::class.java,
        Intent(NfcAdapter.ACTION_NDEF_DISCOVERED, Uri.parse(uri))).create().get()

    /**
     * Fetches the client anew on every call. The tests expect the tag of room 3 to change client
     * 7.
     */
    private fun nursePresent(clientId: Int) = (repository.fetchClient(clientId).result().data as ClientResponse).client!!.nursePresent

    /**
     * Polls for up to ten seconds. Each round sleeps 20 ms and drains the main looper, so
     * callbacks posted there by the server call get to run; on timeout, check throws with the
     * given description.
     */
    private fun idleUntil(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "waited in vain for $what" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun tagTogglesPresenceInItsRoomAndFinishes() {
        preferences.edit().putString("token", "t-1").commit()
        assertTrue(tap("ascom-uss://smartsense/nursepresence/3").isFinishing)
        idleUntil("the nurse in room 3") { nursePresent(7) }
    }

    @Test
    fun roomWithoutPresenceToastsOtherTagsDoNothingAndNoSessionOpensTheSplash() {
        preferences.edit().putString("token", "t-1").commit()
        tap("ascom-uss://smartsense/nursepresence/4")
        idleUntil("the toast") { ShadowToast.getTextOfLatestToast() == "This feature is not available." }

        // A room that is not a number, and a clientdetails path, both finish without touching
        // anyone's presence, as the check of client 7 below confirms.
        assertTrue(tap("ascom-uss://smartsense/nursepresence/three").isFinishing)
        assertTrue(tap("ascom-uss://smartsense/clientdetails/3").isFinishing)
        assertFalse(nursePresent(7))

        preferences.edit().remove("token").commit()
        val activity = tap("ascom-uss://smartsense/nursepresence/3")
        assertTrue(activity.isFinishing)
        assertEquals(SplashActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Draining the looper after the tokenless tap shows that no toggle was sent in place of
        // opening the splash.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(nursePresent(7))
    }
}
