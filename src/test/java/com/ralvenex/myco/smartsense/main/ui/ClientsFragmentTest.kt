/*
 * Checks the client list screen through MainScreenTest's helpers: launching the main activity,
 * reading its rows, polling and editing the served JSON with serve before launch. Tests cover how
 * each row's icons and colours follow a client's alert, delay, nurse presence and parent status.
 * They also cover the five-second refresh, empty and failing loads, the server-version gate for
 * the nurse-presence check, opening a client, and the search filter with its three-character
 * minimum.
 */
package com.ralvenex.myco.smartsense.main.ui

import android.app.SearchManager
import android.content.Intent
import android.os.Looper
import android.widget.ImageView
import androidx.navigation.fragment.NavHostFragment
import app.clientrepo.ClientRepository
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.ralvenex.myco.smartsense.R
import com.ralvenex.myco.smartsense.networking.ApiClient
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ClientsFragmentTest : MainScreenTest() {
    @Test
    fun rowsShowTheClientsWithIconsAndBackgrounds() {
        val list = launch().rows()
        // The first three laid-out rows, in the order the server sends them.
        val (anna, bert, clara) = (0 until 3).map { list.getChildAt(it) }
        assertEquals("Room 3, Ward A", anna.text(R.id.location))
        assertEquals(R.drawable.ic_alert_out_of_bed, anna.icon(R.id.status))
        assertEquals(R.drawable.ic_video, anna.icon(R.id.videoCapability))
        // An active alert gives the row the alarm background and a red status icon.
        assertEquals(color(R.color.alarm_background), anna.backgroundColor())
        assertEquals(color(R.color.red), anna.findViewById<ImageView>(R.id.status).imageTintList!!.defaultColor)
        assertEquals(R.drawable.ic_status_in_chair, bert.icon(R.id.status))
        assertEquals(color(R.color.colorWhite), bert.backgroundColor())
        assertEquals(R.drawable.ic_alert_fall, clara.icon(R.id.status))
        assertEquals(R.drawable.ic_video_none, clara.icon(R.id.videoCapability))
    }

    @Test
    fun delayedAlertNursePresenceAndParentStatusRules() {
        // Edited before launch, so the first load already carries the changes.
        serve {
            it.client(0).addProperty("alertDelayed", true)
            it.client(1).addProperty("nursePresent", true)
            it.client(2).add("alert", JsonNull.INSTANCE)
        }
        val list = launch().rows()
        val (anna, bert, clara) = (0 until 3).map { list.getChildAt(it) }
        assertEquals(color(R.color.delayed_alarm_background), anna.backgroundColor())
        assertEquals(color(R.color.orange), anna.findViewById<ImageView>(R.id.status).imageTintList!!.defaultColor)
        assertEquals(R.drawable.ic_nurse, bert.icon(R.id.status))
        assertEquals(color(R.color.nurse_present_background), bert.backgroundColor())
        // the parent status (1) wins over the client's own (5)
        assertEquals(R.drawable.ic_status_in_bathroom, clara.icon(R.id.status))
    }

    @Test
    fun refreshesEveryFiveSeconds() {
        val activity = launch()
        activity.rows()
        // Changed on the server only, so the list shows it only after its next poll.
        ClientRepository(ApiClient.create()).toggleNursePresence(3).result()
        // Five seconds of virtual time fire the refresh; idleUntil then waits for the network
        // reply.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        idleUntil { activity.clients().getChildAt(0).icon(R.id.status) == R.drawable.ic_nurse }
        // a refresh that brings no clients leaves no rows
        serve { it.add("clients", JsonArray()) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        idleUntil { ShadowToast.getTextOfLatestToast() == "No clients assigned." }
        assertEquals(0, activity.clients().adapter!!.itemCount)
    }

    @Test
    fun emptyListAndFailureToast() {
        serve { it.add("clients", JsonArray()) }
        launch()
        idleUntil { ShadowToast.getTextOfLatestToast() == "No clients assigned." }
        // Points the app at a local port where the connection fails, so the next launch's request
        // fails.
        preferences.edit().putString("serverUrl", "http://127.0.0.1:1/").commit()
        launch()
        // The failure toast names the endpoint that was called, then the error.
        idleUntil { ShadowToast.getTextOfLatestToast()?.startsWith("API-Call = clients-overview/overview\nError = ") == true }
    }

    @Test
    fun asksWhetherNursePresenceIsEnabledFromServerVersion22() {
        launch().rows()
        // The answer is stored once the check has run for the starting version.
        idleUntil { preferences.contains("nurse_presence_capability") }
        // Removed so a new launch would have to ask again. Version 2.1.9 is below 2.2, so no check
        // runs.
        preferences.edit().remove("nurse_presence_capability").putString("ussVersion", "2.1.9").commit()
        launch().rows()
        assertFalse(preferences.contains("nurse_presence_capability"))
        // versions compare by number: 2.10 comes after 2.2
        preferences.edit().putString("ussVersion", "2.10").commit()
        launch().rows()
        idleUntil { preferences.contains("nurse_presence_capability") }
    }

    @Test
    fun tapOpensTheClientsDetailsAndClosesTheSearch() {
        val activity = launch()
        // The search is open with a query, to prove that the tap closes and clears it.
        activity.binding.searchView.isIconified = false
        activity.binding.searchView.setQuery("Ann", false)
        activity.rows().getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val controller = NavHostFragment.findNavController(activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!)
        assertEquals(R.id.clientDetailsFragment, controller.currentDestination!!.id)
        val arguments = controller.currentBackStackEntry!!.arguments!!
        // Opened from the list, not from a link, so the deep-link mode is none and the client
        // passed is id 7.
        assertEquals("none", arguments.getString("deepLinkMode"))
        assertEquals(7, (arguments.getSerializable("client") as com.ralvenex.myco.smartsense.networking.model.AssignedClientForNurse).id)
        assertTrue(activity.binding.searchView.isIconified)
        assertEquals("", activity.binding.searchView.query.toString())
    }

    @Test
    fun searchFiltersFromThreeCharactersAndClosingRestoresTheList() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        activity.rows()
        val search = activity.binding.searchView
        search.isIconified = false
        search.setQuery("ward b", true)
        // Submitting filters the list by location text, and the single match is announced by a
        // toast.
        idleUntil { activity.clients().adapter!!.itemCount == 1 }
        assertEquals("1 client", ShadowToast.getTextOfLatestToast())
        // Two characters are too few to filter, so the single row stays.
        search.setQuery("ro", true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, activity.clients().adapter!!.itemCount)
        // An empty ACTION_SEARCH delivered as a new intent brings back all three clients.
        controller.newIntent(Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, ""))
        idleUntil { activity.clients().adapter!!.itemCount == 3 }
        search.setQuery("room 5", true)
        idleUntil { activity.clients().adapter!!.itemCount == 1 }
        // Clearing the query and collapsing the search view also brings back the full list.
        search.setQuery("", false)
        search.isIconified = true
        idleUntil { activity.clients().adapter!!.itemCount == 3 }
    }
}
