/*
 * Gives the main-screen tests a stored session and helpers for driving MainActivity under
 * Robolectric. storeSession writes the session into preferences before each test, ahead of any
 * launch. idleUntil, open, menu and rows drain the main looper, so that answers from other threads
 * and navigation have reached the views before a test reads them through text, icon or
 * backgroundColor.
 */
package com.ralvenex.myco.smartsense.main.ui

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.Menu
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.ServerTest
import com.google.gson.JsonObject
import com.ralvenex.myco.smartsense.R
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A stored session against the server stand-in, and MainActivity started as the launcher would. */
abstract class MainScreenTest : ServerTest() {
    @Before
    fun storeSession() {
        // commit() stores the values before it returns, so they are in place by the time a test
        // calls launch().
        preferences.edit().putString("token", "t-1").putString("username", "nurse1").putString("full_name", "Nina Nurse")
            .putString("role", "Nurse").putString("department", "Ward A, Ward B").putString("ussVersion", "2.2.0").commit()
    }

    /**
     * setup() drives the activity through create, start and resume, so its views and options menu
     * exist when it is returned.
     */
    fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** Runs the main looper until the condition holds (server answers arrive on other threads). */
    fun idleUntil(condition: () -> Boolean) {
        // Each round idles the main looper, then tests the condition, then tests the 10-second
        // deadline. check throws IllegalStateException with "timed out" once a failed test comes
        // after the deadline.
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < deadline) { "timed out" }
            // Sleeping 5 ms lets other threads post their results to the main looper before the
            // next round.
            Thread.sleep(5)
        }
    }

    /**
     * index counts from 0, and an index past the end of "clients" throws rather than returning
     * null.
     */
    fun JsonObject.client(index: Int): JsonObject = getAsJsonArray("clients")[index].asJsonObject

    fun color(id: Int) = ContextCompat.getColor(RuntimeEnvironment.getApplication(), id)

    fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    fun View.icon(id: Int) = shadowOf(findViewById<ImageView>(id).drawable).createdFromResId

    /**
     * Throws ClassCastException if the background is not a ColorDrawable.
     */
    fun View.backgroundColor() = (background as ColorDrawable).color

    /** Picks the options menu item, as a user would, and returns the screen it leads to. */
    fun MainActivity.open(item: Int): Fragment {
        shadowOf(this).clickMenuItem(item)
        // Idling runs the navigation that the click queued, so the new destination is in place.
        shadowOf(Looper.getMainLooper()).idle()
        // The nav host's child fragment manager holds the current destination as its primary
        // navigation fragment. Either !! throws NullPointerException when there is no host or no
        // destination.
        return supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!
    }

    /** The toolbar's options menu as it is shown now. */
    fun MainActivity.menu(): Menu {
        // Invalidating and then idling makes the activity build and prepare the menu again, so
        // items changed since the last draw show their current state.
        invalidateOptionsMenu()
        shadowOf(Looper.getMainLooper()).idle()
        return binding.toolbar.menu
    }

    fun MainActivity.clients(): RecyclerView = findViewById(R.id.clients)

    /** The clients' rows once the list is shown. */
    fun MainActivity.rows(count: Int = 3): RecyclerView {
        // Both counts must match: adapter itemCount alone can be reached before layout, while
        // childCount counts only views already laid out. A list of any other size ends in the
        // timeout.
        idleUntil { clients().adapter?.itemCount == count && clients().childCount == count }
        return clients()
    }
}
