/*
 * Runs the splash, login and configuration screens against the ServerTest server. Each test starts
 * with a Wi-Fi network and a fresh broadcast manager. The splash routes to the main activity,
 * which forwards to login when there is no session; the logged-in broadcast moves the splash or
 * login on once a token is stored. The configuration screen checks the address, the server's
 * version and its installation type before storing serverUrl, ussVersion and the integration flag.
 * serverWith starts extra servers whose data differ in one field. The login screen validates its
 * fields, turns server answers into inline messages or dialogs, and passes a deep link on.
 */
package com.ralvenex.myco.smartsense.login.ui

import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.net.Uri
import android.text.InputType
import android.view.View
import app.ServerTest
import com.google.gson.JsonParser
import com.ralvenex.myco.smartsense.R
import com.ralvenex.myco.smartsense.login.ui.Screens.app
import com.ralvenex.myco.smartsense.login.ui.Screens.destination
import com.ralvenex.myco.smartsense.login.ui.Screens.latestDialog
import com.ralvenex.myco.smartsense.login.ui.Screens.nextStarted
import com.ralvenex.myco.smartsense.login.ui.Screens.screen
import com.ralvenex.myco.smartsense.login.ui.Screens.texts
import com.ralvenex.myco.smartsense.login.ui.Screens.waitFor
import com.ralvenex.myco.smartsense.login.ui.Screens.wifi
import com.ralvenex.myco.smartsense.main.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import smartsenseserver.SmartSenseServer
import java.io.File
import kotlin.io.path.createTempFile
import kotlin.io.path.writeText

/** Start and routing, server configuration, login and leaving, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class StartScreensTest : ServerTest() {
    @Before
    fun network() {
        // Reset before any activity is built, because each screen registers its receivers on
        // whatever manager instance it finds at that moment.
        Screens.freshLocalBroadcasts()
        wifi()
    }

    /**
     * setup() runs create, start and resume, so the screen's first network check and its first
     * navigation have happened by the time it returns.
     */
    private fun login(intent: Intent = Intent(app, LoginActivity::class.java)) =
        Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()

    private fun started(intent: Intent?) = intent?.component?.className

    @Test
    fun splashBouncesThenRoutesAndFollowsTheLoginBroadcast() {
        preferences.edit().remove("serverUrl").commit()
        // Robolectric runs the bounce to its end as the splash shows
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Index 3 of compoundDrawables is the bottom drawable, which the splash sets while it
        // bounces.
        assertNotNull(splash.binding.textView.compoundDrawables[3])
        val main = nextStarted(splash)!!
        assertEquals(MainActivity::class.java.name, started(main))
        // without a session the main screen hands on to the login screen
        val forwarded = Robolectric.buildActivity(MainActivity::class.java, main).create().get()
        assertEquals(LoginActivity::class.java.name, started(nextStarted(forwarded)))

        // while the splash bounces, the login broadcast moves it on once a token exists
        val second = Robolectric.buildActivity(SplashActivity::class.java).create().get()
        Screens.loggedIn()
        // No token is stored yet, so the broadcast alone starts nothing.
        assertNull(nextStarted(second))
        preferences.edit().putString("token", "t").putString("serverUrl", server.url()).commit()
        Screens.loggedIn()
        assertEquals(MainActivity::class.java.name, started(nextStarted(second)))
        // The login screen also listens for the broadcast, and with the token stored above it
        // opens the main activity.
        val onLogin = login()
        Screens.loggedIn()
        assertEquals(MainActivity::class.java.name, started(nextStarted(onLogin)))
    }

    @Test
    fun configurationStoresTheServerAndReturnsToLogin() {
        preferences.edit().remove("serverUrl").commit()
        val activity = login()
        // With no serverUrl, the login screen toasts no_server and navigates straight to the
        // configuration screen.
        assertEquals(app.getString(R.string.no_server), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.configurationFragment, destination(activity))
        val screen = activity.screen<ConfigurationFragment>()
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI, screen.binding.inputField.inputType)
        // The slash is stripped here, yet the stored value equals server.url() again, so the
        // screen puts the trailing slash back.
        screen.binding.inputField.setText(server.url().removeSuffix("/"))
        screen.binding.submitButton.performClick()
        waitFor { destination(activity) == R.id.loginFragment }
        assertEquals(server.url(), preferences.getString("serverUrl", null))
        // The check also stores the server's version and writes the flag as false. The lookup
        // defaults to true, so it only passes if false was actually written.
        assertEquals("2.2.0", preferences.getString("ussVersion", null))
        assertFalse(preferences.getBoolean("unite_integration", true))
    }

    private fun serverWith(key: String, value: String): SmartSenseServer {
        // Copies the default data file, sets one top-level key, writes the result to a temp file
        // and starts a server on port 0, meaning any free port.
        val data = JsonParser.parseString(File(SmartSenseServer.DEFAULT_DATA).readText()).asJsonObject
        data.addProperty(key, value)
        return SmartSenseServer.start(0, createTempFile(suffix = ".json").apply { writeText(data.toString()) })
    }

    @Test
    fun configurationRejectsBadAddressesAndOldServersAndRoutesIntegratedOnes() {
        preferences.edit().remove("serverUrl").commit()
        // A pending address, as the about screen's change-server button sets it, prefills the
        // field when the screen opens.
        ConfigurationFragment.pendingServerUrl = "http://pending.example"
        val screen = login().screen<ConfigurationFragment>()
        val binding = screen.binding
        assertEquals("http://pending.example", binding.inputField.text.toString())
        // An address containing a space is refused by the field itself, which ends up empty.
        binding.inputField.setText("http://a b")
        assertEquals("", binding.inputField.text.toString())

        fun submit(url: String): String {
            binding.inputField.setText(url)
            binding.submitButton.performClick()
            // The wait ends when the progress bar is no longer visible, and the message view then
            // holds this submission's result.
            waitFor { binding.progressLayout.progressBar.visibility != View.VISIBLE }
            return binding.messageView.text.toString()
        }
        // A scheme other than http gives enter_url_error, as does an address where no server
        // answers.
        assertEquals(app.getString(R.string.enter_url_error), submit("ftp://127.0.0.1/"))
        assertFalse(binding.submitButton.isEnabled)
        assertEquals(app.getString(R.string.enter_url_error), submit("http://127.0.0.1:1"))
        // 2.0.9 and 2.3.0 are both refused with min_server_error, while the default data's 2.2.0
        // passed in the previous test.
        val old = serverWith("version", "2.0.9")
        assertEquals(app.getString(R.string.min_server_error), submit(old.url()))
        old.stop()
        val newer = serverWith("version", "2.3.0")
        assertEquals(app.getString(R.string.min_server_error), submit(newer.url()))
        newer.stop()
        // failed checks leave no address stored, so the next start opens the configuration again
        assertNull(preferences.getString("serverUrl", null))
        // An integrated installation type sets the flag and sends the screen on to the common
        // services start. With that app absent, this ends in the csa_not_installed alert.
        val integrated = serverWith("installationType", "integrated")
        submit(integrated.url())
        integrated.stop()
        assertTrue(preferences.getBoolean("unite_integration", false))
        // integrated: on to the Unite start, which finds no common services app here
        assertEquals(app.getString(R.string.csa_not_installed), Screens.alertMessage())
    }

    @Test
    fun loginOpensTheMainScreenWithTheDeepLink() {
        val link = Uri.parse("ascom-uss://smartsense/clientdetails/1")
        // The deeplink_uri extra travels through the login and arrives as the data of the intent
        // that starts the main activity.
        val activity = login(Intent(app, LoginActivity::class.java).putExtra("deeplink_uri", link))
        val binding = activity.screen<LoginFragment>().binding
        binding.userField.setText("nurse1")
        binding.passwordField.setText("care-2024")
        binding.loginButton.performClick()
        // The activity finishes once login has stored the token and started the main activity.
        waitFor { activity.isFinishing }
        val main = nextStarted(activity)!!
        assertEquals(MainActivity::class.java.name, started(main))
        assertEquals(link, main.data)
        assertTrue(preferences.getString("token", "")!!.isNotEmpty())
    }

    @Test
    fun loginChecksTheFieldsAndShowsTheServersAnswers() {
        val activity = login()
        val binding = activity.screen<LoginFragment>().binding
        fun attempt(user: String, password: String): String {
            // Clearing errorText first keeps an earlier attempt's message from passing for this
            // one. The wait then holds until the progress bar stops being visible.
            binding.errorText.text = ""
            binding.userField.setText(user)
            binding.passwordField.setText(password)
            binding.loginButton.performClick()
            waitFor { binding.loginProgress.progressBar.visibility != View.VISIBLE }
            return binding.errorText.text.toString()
        }
        // Empty fields give one message for both missing, or one for each missing field. A wrong
        // password and the admin account each get their own message.
        assertEquals(app.getString(R.string.credentials_error), attempt("", ""))
        assertEquals(app.getString(R.string.username_error), attempt("", "care-2024"))
        assertEquals(app.getString(R.string.password_error), attempt("nurse1", ""))
        assertEquals(app.getString(R.string.authentication_error_description), attempt("nurse1", "wrong"))
        assertEquals(app.getString(R.string.admin_login), attempt("admin", "admin-2024"))
        // Under this path the server answers 404. The inline error stays empty, and a dialog shows
        // client_error followed by (404) as its title.
        preferences.edit().putString("serverUrl", server.url() + "missing/").commit()
        assertEquals("", attempt("nurse1", "care-2024"))
        assertEquals(listOf(app.getString(R.string.client_error) + "(404)", app.getString(R.string.client_error_description)),
            latestDialog()!!.texts())
        // signed in, but the server's version is refused
        val old = serverWith("version", "2.0.9")
        preferences.edit().putString("serverUrl", old.url()).commit()
        assertEquals("", attempt("nurse1", "care-2024"))
        old.stop()
        assertEquals(app.getString(R.string.unknown_error) + "(1)", latestDialog()!!.texts()[0])
        // An empty address fails before any answer, and the failure shows server_error inline.
        preferences.edit().putString("serverUrl", "").commit()
        assertEquals(app.getString(R.string.server_error), attempt("nurse1", "care-2024"))
    }

    @Test
    fun loginScreenShowsTheExpiredSessionClearsThePasswordAndAnswersTheAdminButton() {
        // session_expired puts its message up at once. Pausing and resuming then clears a password
        // that was typed.
        val controller = Robolectric.buildActivity(LoginActivity::class.java,
            Intent(app, LoginActivity::class.java).putExtra("session_expired", true)).setup()
        val binding = controller.get().screen<LoginFragment>().binding
        assertEquals(app.getString(R.string.login_session_expired), binding.errorText.text.toString())
        binding.passwordField.setText("care-2024")
        controller.pause().resume()
        assertEquals("", binding.passwordField.text.toString())
        // The admin button's answer is searched for by text across the whole window, whichever
        // view shows it.
        binding.adminLoginButton.performClick()
        waitFor()
        assertTrue(Screens.texts(controller.get().window.decorView).contains(app.getString(R.string.admin_login_success)))
    }

    @Test
    fun backOnTheLoginScreenAsksToCloseTheApp() {
        val activity = login()
        // Back on the login screen asks before closing. The dialog's message is closing_message
        // with the app name filled in, and its positive button finishes the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        val dialog = latestDialog()!!
        assertEquals(app.getString(R.string.closing_message, app.getString(R.string.app_name)), dialog.texts()[1])
        dialog.getButton(BUTTON_POSITIVE).performClick()
        waitFor()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backOnTheConfigurationScreenFollowsUniteAndNoNetworkClosesTheApp() {
        // With the flag set, back on the configuration screen stays there. With it cleared, back
        // returns to the login screen.
        preferences.edit().remove("serverUrl").putBoolean("unite_integration", true).commit()
        val unite = login()
        unite.onBackPressedDispatcher.onBackPressed()
        assertEquals(R.id.configurationFragment, destination(unite))
        preferences.edit().putBoolean("unite_integration", false).commit()
        unite.onBackPressedDispatcher.onBackPressed()
        assertEquals(R.id.loginFragment, destination(unite))

        // With only Ethernet networks, building the login screen shows the no_network dialog. Its
        // negative button toasts stop and finishes the activity.
        Screens.noNetwork()
        val offline = login()
        val dialog = latestDialog()!!
        assertEquals(app.getString(R.string.no_network), dialog.texts()[0])
        dialog.getButton(BUTTON_NEGATIVE).performClick()
        waitFor()
        assertEquals(app.getString(R.string.stop), ShadowToast.getTextOfLatestToast())
        assertTrue(offline.isFinishing)
    }
}
