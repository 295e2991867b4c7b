/*
 * Helpers shared by the start-screen tests, all working on the application context. Some shape the
 * environment: the networks the ConnectivityManager shadow reports, the common services app's
 * package with its login activity and content provider, and a reset of the process-wide
 * LocalBroadcastManager. The rest read state: the login graph's current destination and fragment,
 * the last started intent, and the latest dialog and its texts. waitFor advances the main looper
 * clock and then polls a condition until it holds.
 */
package com.ralvenex.myco.smartsense.login.ui

import android.app.Activity
import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import com.ralvenex.myco.smartsense.R
import com.ralvenex.unitecommonservicesapp.CommonServices
import com.ralvenex.unitecommonservicesapp.provider.CommonServicesProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/** What the tests of the start screens share: the device's network, the other app, waiting. */
object Screens {
    val app: Context get() = ApplicationProvider.getApplicationContext()

    /** LocalBroadcastManager is one per process: the screens of earlier tests must not hear this one's. */
    fun freshLocalBroadcasts() = ReflectionHelpers.setStaticField(LocalBroadcastManager::class.java, "mInstance", null)

    /** A Wi-Fi network, as the device has (the login screen looks for one on every resume). */
    fun wifi() {
        val manager = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        // Only the active network gets Wi-Fi capabilities. Any other network the shadow holds
        // keeps whatever it had.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    /** Only networks of other kinds (here Ethernet): the login screen finds no cellular or Wi-Fi. */
    fun noNetwork() {
        val manager = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
        // The Ethernet-only capabilities go to every network, not just the active one, so no
        // network is left with a transport the login screen accepts.
        manager.allNetworks.forEach { shadowOf(manager).setNetworkCapabilities(it, capabilities) }
    }

    /** Installs the Unite common services app stand-in; a session token puts its user in its provider. */
    fun installUnite(sessionToken: String? = null): CommonServicesProvider {
        val packageManager = shadowOf(app.packageManager)
        packageManager.installPackage(PackageInfo().apply { packageName = CommonServices.PACKAGE })
        // Registering the login activity by name lets intents to it resolve. The splash and login
        // screens start it when the provider holds no session.
        packageManager.addActivityIfNotPresent(ComponentName(CommonServices.PACKAGE, CommonServices.PACKAGE + ".activities.LoginActivity"))
        // Robolectric creates the provider and binds it to the authority, so queries the app makes
        // against that authority reach it.
        val provider = Robolectric.setupContentProvider(CommonServicesProvider::class.java, CommonServices.AUTHORITY)
        if (sessionToken != null) {
            // The userServers row holds a server address, user id 7 and the token under sessionId.
            // This is the session the splash takes over in the integration tests.
            provider.insert(table("userServers"), ContentValues().apply {
                put("axess", "http://127.0.0.1:1/axess"); put("id", 7); put("sessionId", sessionToken)
            })
        }
        return provider
    }

    fun table(name: String): Uri = Uri.parse("content://${CommonServices.AUTHORITY}/$name")

    /** Runs the main looper (and the time it is told) until the condition holds. */
    fun waitFor(millis: Long = 0, condition: () -> Boolean = { true }) {
        // First advances the looper clock by millis, so delayed posts due within that time run.
        // With the defaults it idles once and returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        // Then it polls every 5 ms for up to ten seconds, idling each round so work posted back
        // from other threads runs; after that, check throws with "timed out".
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * The id of the destination the login nav controller shows now. The !! fails the test if there
     * is none.
     */
    fun destination(activity: Activity) =
        Navigation.findNavController(activity, R.id.login_nav_host_fragment).currentDestination!!.id

    /** The login graph's screen now showing. */
    inline fun <reified T : Fragment> LoginActivity.screen(): T =
        supportFragmentManager.findFragmentById(R.id.login_nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as T

    /** The last activity the activity started (the earlier ones are dropped). */
    fun nextStarted(activity: Activity): Intent? =
        generateSequence { shadowOf(activity).nextStartedActivity }.lastOrNull()

    /**
     * Sent synchronously, so every registered receiver has handled it before this returns.
     */
    fun loggedIn() = LocalBroadcastManager.getInstance(app).sendBroadcastSync(Intent("com.ralvenex.myco.smartsense.user_logged_in"))

    /**
     * Null when there is no latest dialog or it is not an appcompat AlertDialog.
     */
    fun latestDialog(): AlertDialog? = ShadowDialog.getLatestDialog() as? AlertDialog

    /** The message of the app's own alert (UiUtils.showAlertDialog). */
    fun alertMessage(): String = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.messageView).text.toString()

    /** Every text shown in the view and below it. */
    fun texts(view: View, onlyShown: Boolean = false): List<String> = when {
        // With onlyShown, a view that is not shown drops its whole subtree. isShown is also false
        // when any ancestor is hidden.
        onlyShown && !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        // Depth-first, in child order, so texts come out in layout order.
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it), onlyShown) }
        else -> emptyList()
    }

    /**
     * Title first, then message. A view that is missing yields the string "null", since toString
     * on a null text gives that.
     */
    fun AlertDialog.texts() = listOf(androidx.appcompat.R.id.alertTitle, android.R.id.message)
        .map { findViewById<TextView>(it)?.text.toString() }
}
