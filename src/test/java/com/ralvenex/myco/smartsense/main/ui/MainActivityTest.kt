/*
 * Covers the main activity around the client list: its toolbar and menu, the redirect to the login
 * when there is no session, and logout by menu, dialog or broadcast. It also covers handing the
 * profile and logout over to the common services app. Tests use MainScreenTest's launch, server
 * and preferences, read started activities from the Robolectric shadow, and drain the main looper
 * after each UI action so posted work has run before asserting.
 */
package com.ralvenex.myco.smartsense.main.ui

import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.PreferenceManager
import com.ralvenex.myco.smartsense.R
import com.ralvenex.myco.smartsense.login.ui.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest : MainScreenTest() {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The next activity this one started, taken from the shadow's queue, so each call consumes one
     * entry.
     */
    private fun MainActivity.startedActivity() = shadowOf(this).nextStartedActivity

    @Test
    fun showsToolbarTitleSearchAndTheClients() {
        val activity = launch()
        assertEquals("SmartSense", activity.binding.title.text)
        assertEquals(View.VISIBLE, activity.binding.searchView.visibility)
        val list = activity.rows()
        assertEquals(listOf("Anna Berg", "Bert Olsen", "Clara Dahl"), (0 until 3).map { list.getChildAt(it).text(R.id.clientName) })
    }

    @Test
    fun withoutSessionHandsAViewIntentToTheLogin() {
        // An empty token counts as no session.
        preferences.edit().putString("token", "").commit()
        val link = Uri.parse("ascom-uss://smartsense/clientdetails/alarm?nismId=5&locationId=3")
        // Only create() runs. The redirect happens there, before any layout, so no toolbar exists
        // afterwards.
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, link)).create().get()
        // The link from the view intent is passed on to the login unchanged as deeplink_uri.
        val login = activity.startedActivity()
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        assertEquals(link, login.getParcelableExtra<Uri>("deeplink_uri"))
        assertTrue(activity.isFinishing)
        assertNull(activity.findViewById<View>(R.id.toolbar))
        // without data the login opens with no deep link, and the main screen closes before it shows
        val bare = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW)).create().get()
        assertFalse(bare.startedActivity().hasExtra("deeplink_uri"))
        assertTrue(bare.isFinishing)
    }

    @Test
    fun menuShowsLoggerOnlyWithTheHiddenMenuAndDimsWhileOpen() {
        val activity = launch()
        val menu = activity.menu()
        // Profile, about and logout show by default, while logger and close stay hidden.
        assertEquals(listOf(true, true, true, false, false),
            listOf(R.id.profile, R.id.about, R.id.logout, R.id.logger, R.id.close_button).map { menu.findItem(it).isVisible })
        // The hidden-menu flag in the default preferences reveals the logger the next time the
        // menu is built.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("show_hidden_menu", true).commit()
        assertTrue(activity.menu().findItem(R.id.logger).isVisible)
        // An overlay dims the screen only while the options panel is open.
        activity.onMenuOpened(Window.FEATURE_OPTIONS_PANEL, menu)
        assertEquals(View.VISIBLE, activity.binding.menuOverlay.visibility)
        activity.onPanelClosed(Window.FEATURE_OPTIONS_PANEL, menu)
        assertEquals(View.GONE, activity.binding.menuOverlay.visibility)
    }

    @Test
    fun loggedOutBroadcastReturnsToTheLogin() {
        val activity = launch()
        // The local broadcast alone is enough to start the login and finish this activity.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("com.ralvenex.myco.smartsense.user_logged_out"))
        idle()
        assertEquals(LoginActivity::class.java.name, activity.startedActivity().component!!.className)
        assertTrue(activity.isFinishing)
    }

    /**
     * Opens the logout confirmation, checks its text and presses the given button. It drains the
     * looper on both sides so the dialog, and then its result, have appeared.
     */
    private fun MainActivity.answerLogout(button: Int) {
        shadowOf(this).clickMenuItem(R.id.logout)
        idle()
        val dialog = ShadowAlertDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals("Do you want to log out?", dialog.findViewById<TextView>(android.R.id.message)!!.text)
        dialog.getButton(button).performClick()
        idle()
    }

    @Test
    fun logoutLogsTheActionClearsTheSessionAndOpensTheLogin() {
        val activity = launch()
        activity.answerLogout(DialogInterface.BUTTON_POSITIVE)
        assertEquals(LoginActivity::class.java.name, activity.startedActivity().component!!.className)
        // The token is cleared to an empty string through background work, so the test polls for
        // it.
        idleUntil { preferences.getString("token", null) == "" }
        // Exactly one action reaches the server, carrying the page, the user and the bearer token
        // of the session.
        val logged = server.loggedActions().single()
        assertEquals(listOf("Logout", "Confirmed logout", "nurse1", "Bearer t-1"),
            listOf("action", "page", "username", "authorization").map { logged[it].asString })
    }

    @Test
    fun noKeepsTheUserInAndAFailedLogoutStillEndsTheSession() {
        val activity = launch()
        activity.rows()
        // Answering no keeps both the session and the activity.
        activity.answerLogout(DialogInterface.BUTTON_NEGATIVE)
        assertFalse(activity.isFinishing)
        assertEquals("t-1", preferences.getString("token", null))

        // With the server stopped the logout request fails, yet the token is still cleared and the
        // activity finishes.
        server.stop()
        activity.answerLogout(DialogInterface.BUTTON_POSITIVE)
        idleUntil { preferences.getString("token", null) == "" }
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withUniteIntegrationLogoutAndProfileGoToTheCommonServicesApp() {
        // With this flag, profile and logout hand over to a separate app instead of acting
        // locally.
        preferences.edit().putBoolean("unite_integration", true).commit()
        val activity = launch()
        shadowOf(activity).clickMenuItem(R.id.profile)
        // Without that app installed, profile only shows a toast.
        assertEquals("The Unite common services app is not installed.", ShadowToast.getTextOfLatestToast())

        // Registering the private app's main activity makes it resolvable, so both menu items then
        // start it.
        val privateApp = ComponentName("com.ralvenex.unitecommonservicesapp.private", "com.ralvenex.unitecommonservicesapp.activities.MainActivity")
        shadowOf(activity.packageManager).addActivityIfNotPresent(privateApp)
        shadowOf(activity).clickMenuItem(R.id.profile)
        assertEquals(privateApp, activity.startedActivity().component)
        shadowOf(activity).clickMenuItem(R.id.logout)
        assertEquals(privateApp, activity.startedActivity().component)
    }
}
