/*
 * Tests the app alongside the common services app, whose package, login activity and content
 * provider Screens.installUnite puts in place. The preferences are written at construction with
 * the integration flag and an address, so the splash takes the integrated path. From there it
 * either takes the provider's session, asks that app for a login, or reports the app missing.
 * Other tests send that app's login and logout broadcasts and remove its package. The last test
 * runs ServerQueries and AppLauncher against the provider and a local HTTP server that records
 * every request.
 */
package com.ralvenex.myco.smartsense.login.ui

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.portal.AppLauncher
import app.portal.ServerQueries
import com.ralvenex.myco.smartsense.R
import com.ralvenex.myco.smartsense.SmartSenseApplication
import com.ralvenex.myco.smartsense.login.ui.Screens.app
import com.ralvenex.myco.smartsense.login.ui.Screens.installUnite
import com.ralvenex.myco.smartsense.login.ui.Screens.nextStarted
import com.ralvenex.myco.smartsense.login.ui.Screens.table
import com.ralvenex.myco.smartsense.login.ui.Screens.waitFor
import com.ralvenex.myco.smartsense.login.ui.Screens.wifi
import com.ralvenex.myco.smartsense.main.ui.MainActivity
import com.ralvenex.myco.smartsense.util.SmartSensePreferences
import com.ralvenex.unitecommonservicesapp.CommonServices
import com.sun.net.httpserver.HttpServer
import model.AppEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.InetSocketAddress

/** SmartSense beside the Unite common services app (its stand-in installed as the test needs). */
@RunWith(RobolectricTestRunner::class)
class UniteIntegrationTest {
    private val preferences = SmartSensePreferences.sharedPreferences.apply {
        edit().putBoolean("unite_integration", true).putString("serverUrl", "http://127.0.0.1:1/").commit()
    }

    @Before
    fun fresh() = Screens.freshLocalBroadcasts()

    /**
     * waitFor(1300) advances the main looper clock by 1.3 s, so work the splash posts with a delay
     * has run before the test looks.
     */
    private fun splash() = Robolectric.buildActivity(SplashActivity::class.java).setup().get().also { waitFor(1300) }

    /**
     * Gathers each local broadcast with the action into the returned list as it is delivered. The
     * receiver is registered on the current manager instance.
     */
    private fun localBroadcasts(action: String) = mutableListOf<Intent>().also { seen ->
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { seen += intent }
        }, IntentFilter(action))
    }

    @Test
    fun splashTakesTheSessionOfTheCommonServicesApp() {
        installUnite(sessionToken = "unite-token")
        val splash = splash()
        assertEquals("unite-token", preferences.getString("token", null))
        assertEquals(MainActivity::class.java.name, nextStarted(splash)!!.component!!.className)
    }

    @Test
    fun withoutAUniteSessionTheAppAsksForALoginOrReportsTheMissingApp() {
        installUnite()
        val splash = splash()
        // The provider holds no session, so the splash starts that app's login activity for a
        // result, and a cancelled result finishes the splash.
        val request = shadowOf(splash).nextStartedActivityForResult
        assertEquals(ComponentName(CommonServices.PACKAGE, CommonServices.PACKAGE + ".activities.LoginActivity"), request.intent.component)
        shadowOf(splash).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        assertTrue(splash.isFinishing)

        wifi()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The login screen, too, hands off to that app's login instead of staying on its own form.
        assertEquals(request.intent.component, nextStarted(login)!!.component)
        preferences.edit().putString("token", "t").commit()
        Screens.loggedIn()
        assertEquals(MainActivity::class.java.name, nextStarted(login)!!.component!!.className)

        // Once the package is gone, the splash shows csa_not_installed, clears the stored token
        // and keeps the flag set.
        shadowOf(app.packageManager).deletePackage(CommonServices.PACKAGE)
        preferences.edit().putString("token", "t").commit()
        splash()
        assertEquals(app.getString(R.string.csa_not_installed), Screens.alertMessage())
        assertEquals("", preferences.getString("token", ""))
        assertTrue(preferences.getBoolean("unite_integration", false))
    }

    @Test
    fun loginAndLogoutBroadcastsOfTheCommonServicesApp() {
        val loggedIn = localBroadcasts("com.ralvenex.myco.smartsense.user_logged_in")
        val loggedOut = localBroadcasts("com.ralvenex.myco.smartsense.user_logged_out")
        // The token is stored as soon as the looper runs, but the logged-in local broadcast only
        // goes out once the clock has been advanced by 1000 ms.
        CommonServices.sendLogIn(app, "t1")
        waitFor()
        assertEquals("t1", preferences.getString("token", null))
        assertTrue(loggedIn.isEmpty())
        waitFor(1000)
        assertEquals(1, loggedIn.size)
        // already logged in: the new token is kept, nobody is told again
        CommonServices.sendLogIn(app, "t2")
        waitFor(1000)
        assertEquals("t2", preferences.getString("token", null))
        assertEquals(1, loggedIn.size)

        // Logout removes the token but keeps serverUrl, and sends exactly one logged-out
        // broadcast.
        CommonServices.sendLoggedOut(app)
        waitFor()
        assertNull(preferences.getString("token", null))
        assertEquals("http://127.0.0.1:1/", preferences.getString("serverUrl", null))
        assertEquals(1, loggedOut.size)
    }

    @Test
    fun removingTheCommonServicesAppEndsTheSession() {
        val application = app as SmartSenseApplication
        // Running onCreate again with the flag set registers the package receiver that the
        // removals below reach.
        application.onCreate()
        preferences.edit().putString("token", "t").commit()
        val loggedOut = localBroadcasts("com.ralvenex.myco.smartsense.user_logged_out")
        fun removed(name: String) {
            // The removed package comes in a package: URI. Only the common services package ends
            // the session; any other package leaves the token alone.
            app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:$name")))
            waitFor()
        }
        removed("com.ralvenex.collaboration")
        assertEquals("t", preferences.getString("token", null))
        removed(CommonServices.PACKAGE)
        assertNull(preferences.getString("token", null))
        assertEquals(1, loggedOut.size)

        // onTerminate unregisters the receiver. onCreate then runs once more so the app is back in
        // its started state.
        application.onTerminate()
        assertFalse(shadowOf(application).registeredReceivers.any { it.broadcastReceiver == application.eventPackageReceiver })
        application.onCreate()
    }

    @Test
    fun portalReadsTheProviderLoadsImagesWithTheSessionAndOpensUniteApps() {
        // Port 0 picks a free port. Each request is recorded with its sessionId header and
        // answered 404 with no body, which is what the -1 length means.
        val unite = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        val requests = mutableListOf<String>()
        unite.createContext("/") { exchange ->
            synchronized(requests) { requests += "${exchange.requestURI} ${exchange.requestHeaders.getFirst("sessionId")}" }
            exchange.sendResponseHeaders(404, -1)
            exchange.close()
        }
        unite.start()
        val axess = "http://127.0.0.1:${unite.address.port}"
        // without the Unite app the availability keeps its default
        assertEquals(0, ServerQueries.queryAvailability(app).availabilityStatus)
        val provider = installUnite()
        provider.insert(table("userServers"), ContentValues().apply { put("axess", axess); put("id", 7); put("sessionId", "s1") })
        provider.insert(table("servers"), ContentValues().apply { put("axess", axess) })
        // Two availability rows are inserted, and queryAvailability returns 3, the later one.
        listOf(1, 3).forEach { status ->
            provider.insert(table("getAvailabilityStatus"), ContentValues().apply { put("availabilityStatus", status) })
        }
        assertEquals(7, ServerQueries.queryUserSession(app)!!.id)
        assertEquals(3, ServerQueries.queryAvailability(app).availabilityStatus)
        assertEquals(axess, ServerQueries.getServerAddress(app))

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val image = ImageView(activity).apply { layoutParams = ViewGroup.LayoutParams(48, 48) }
        AppLauncher.setStatusIcon(9, image)
        assertEquals(R.drawable.ic_status_offlne_24px, shadowOf(image.drawable).createdFromResId)
        // The profile image request sends the session as a query parameter and as a header. The
        // quick-launch icon request sends only the entry's id and a type, with no header.
        AppLauncher.loadProfileImage(activity, image)
        AppLauncher.loadQuickLaunchIcon(activity, ImageView(activity).apply { layoutParams = image.layoutParams }, AppEntry("p", "42", "c"), true)
        // The two requests arrive on the server's own threads, so the list is read under its lock
        // while the looper is polled.
        waitFor { synchronized(requests) { requests.size == 2 } }
        unite.stop(0)
        assertEquals(setOf("/UserManagerService.svc/GetUserProfileImage?sessionId=s1&id=7 s1",
            "/SystemManagerService.svc/QuickLaunchIcon?id=42&type=2 null"), requests.toSet())

        // an activity opens an installed app; a wrong class only shows a notice
        val profile = AppEntry(CommonServices.PACKAGE, "15", CommonServices.PACKAGE + ".activities.MainActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(profile.packageName, profile.className))
        AppLauncher.openApp(activity, profile)
        assertEquals(profile.className, shadowOf(activity).nextStartedActivity.component!!.className)
        // openApp also works from the application context. checkActivities(true) makes a start
        // with an unresolvable class throw, so the wrong class ends in the
        // one_app_wrong_path_for_activity toast.
        AppLauncher.openApp(app, profile)
        assertEquals(profile.className, shadowOf(app as android.app.Application).nextStartedActivity.component!!.className)
        shadowOf(app as android.app.Application).checkActivities(true)
        AppLauncher.openApp(activity, AppEntry(CommonServices.PACKAGE, "15", "no.such.Activity"))
        assertEquals(app.getString(R.string.one_app_wrong_path_for_activity), ShadowToast.getTextOfLatestToast())
    }
}
