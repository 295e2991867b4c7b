/*
 * Drives the client details screen under Robolectric against the test server from the base class.
 * Each test stores a session in preferences, opens a client by tapping its row or through an alarm
 * deep link, and checks the header, the camera strip, the video player or web view, the settings
 * dialog and the actions the server logged. Network work runs on real threads while UI work waits
 * on the paused main looper. Helpers therefore poll with idleUntil, which sleeps briefly and
 * drains the looper until a condition holds. Timed behaviour such as the five-second poll and the
 * viewing countdown is advanced with later, which moves the looper's clock instead of waiting.
 * Some tests call functions on the fragment class directly to reach cases the served data does not
 * produce.
 */
package com.ralvenex.myco.smartsense.main.ui

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient.ERROR_CONNECT
import android.widget.CompoundButton
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.ObservableBoolean
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import api.ApiResult
import app.ServerTest
import app.clientdetails.ClientSettingsFragment
import app.clientdetails.DetailsWebViewClient
import app.clientrepo.ClientRepository
import com.ralvenex.myco.smartsense.R
import com.ralvenex.myco.smartsense.networking.ApiClient
import com.ralvenex.myco.smartsense.networking.model.Camera
import com.ralvenex.myco.smartsense.networking.model.CameraSettings
import com.ralvenex.myco.smartsense.networking.model.ClientResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.net.ServerSocket
import java.time.Duration

/** The client details screen, its video, its settings dialog and the alarm deep link. */
@RunWith(RobolectricTestRunner::class)
class ClientDetailsTest : ServerTest() {
    private lateinit var activity: MainActivity
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * Created on first use inside a test and used to change or read the server's data directly,
     * outside the screen, so the screen only learns of changes through its own requests.
     */
    private val repository by lazy { ClientRepository(ApiClient.create()) }

    /**
     * Stores the session values read when the activity starts; commit() writes synchronously, so
     * an activity built right after sees them. The default version 2.2.0 is the one the
     * option-type and presence checks below start from.
     */
    private fun signIn(ussVersion: String = "2.2.0") {
        preferences.edit().putString("token", "t-1").putString("username", "nurse1")
            .putString("ussVersion", ussVersion).commit()
    }

    /** Room 3's first camera points at a port where no camera answers. */
    private fun switchOffRtspCamera() = serve {
        // Binding port 0 takes a free port, and use closes the socket at once, so the stream
        // points at a local port with nothing listening and every connection is refused.
        val closed = ServerSocket(0).use { socket -> socket.localPort }
        // Edits the served JSON so the first room's first camera, id 11 in the assertions, gets
        // the dead RTSP address.
        it["rooms"].asJsonArray[0].asJsonObject["cameras"].asJsonArray[0].asJsonObject
            .addProperty("stream", "rtsp://{host}:$closed/cameras/11")
    }

    /**
     * Polls for up to 20 s of real time. Each round sleeps 10 ms so network threads can progress,
     * then runs everything queued on the paused main looper. On timeout, check throws
     * IllegalStateException naming what was awaited.
     */
    private fun idleUntil(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "waited in vain for $what" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Advances the main looper's virtual clock and runs any timers that fall due. Seconds become
     * whole milliseconds, so 30.5 is 30500 ms.
     */
    private fun later(seconds: Double) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((seconds * 1000).toLong()))

    /**
     * The destination on screen, taken as the primary navigation fragment of the nav host's child
     * manager.
     */
    private fun shown() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment

    /** Starts the main screen and taps the client's row in the list. */
    private fun openClient(name: String): ClientDetailsFragment {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        val list = activity.findViewById<RecyclerView>(R.id.clients)
        // setup() runs create, start and resume, but the rows arrive from a network call, so this
        // waits until the adapter has items. Only rows already laid out are searched, and first
        // throws if none carries the name.
        idleUntil("the client list") { (list.adapter?.itemCount ?: 0) > 0 }
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.clientName).text == name }.performClick()
        // Runs the navigation the click posted, so shown() then returns the details fragment.
        shadowOf(Looper.getMainLooper()).idle()
        return camerasOf(shown() as ClientDetailsFragment)
    }

    private fun camerasOf(details: ClientDetailsFragment): ClientDetailsFragment {
        // The camera adapter is set only once the camera list has arrived, so tests wait for it
        // before touching cameras or the player.
        idleUntil("the cameras") { details.binding.recyclerView.adapter != null }
        return details
    }

    /**
     * Works only for positions already laid out; otherwise the !! throws NullPointerException.
     */
    private fun camera(details: ClientDetailsFragment, position: Int) =
        details.binding.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView

    private val videoError by lazy { activity.getString(R.string.video_access_error_message) }

    /**
     * Camera ids of the server's logged actions with this name, in arrival order. Tests sort them
     * where two requests may race.
     */
    private fun logged(action: String) = server.loggedActions().filter { it["action"].asString == action }.map { it["camera"].asInt }

    /**
     * Counts log lines of a tag that start with a prefix. With the ExoPlayerImpl tag, Init and
     * Release lines show how often a player was built and released.
     */
    private fun logCount(tag: String, message: String) = ShadowLog.getLogsForTag(tag).count { it.msg.startsWith(message) }

    /**
     * The latest dialog must be an AppCompat AlertDialog with a message view, or the cast or the
     * !! fails.
     */
    private fun dialogMessage() = (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString()

    /**
     * The resource id the drawable was created from, so icons can be compared by id.
     */
    private fun iconOf(view: android.widget.ImageView) = shadowOf(view.drawable).createdFromResId

    @Test
    fun clientFromTheListShowsHeaderAndCamerasStartsTheFirstAndFollowsItsStatus() {
        signIn()
        val details = openClient("Anna Berg")
        // The toolbar title shows the location, while the client's name goes in the fragment's own
        // header.
        assertEquals("Room 3, Ward A", activity.binding.title.text.toString())
        assertEquals("Anna Berg", details.binding.nameView.text.toString())
        assertEquals(R.drawable.ic_alert_out_of_bed, iconOf(details.binding.status))
        // live video: access, so the first of the room's two cameras starts by itself, marked and logged
        assertTrue(details.binding.refreshing)
        // Room 3 has two cameras. With live access, the player takes the first one's RTSP stream
        // without a tap.
        assertEquals(2, details.binding.recyclerView.adapter!!.itemCount)
        assertEquals("rtsp://127.0.0.1:${server.port()}/cameras/11", details.player!!.currentMediaItem!!.playbackProperties!!.uri.toString())
        assertTrue(details.binding.recyclerView.adapter.let { (it as CameraAdapter).cameras[0].isSelected.get() })
        // The selection reaches the server over the network, so the test waits for it.
        idleUntil("the logged choice") { logged("Select camera/video") == listOf(11) }
        assertNotNull(activity.binding.toolbar.navigationIcon)

        // a nurse enters the room: the next poll, 5 s on, shows her
        repository.toggleNursePresence(3).result()
        // Changed on the server only, so the screen learns of it through a poll. Five seconds of
        // virtual time trigger the next one.
        later(5.0)
        idleUntil("the nurse icon") { iconOf(details.binding.status) == R.drawable.ic_nurse }
    }

    @Test
    fun rtspIsRetriedOnceThenHttpCameraCountsDownAndGoesBack() {
        signIn()
        // Must run before the activity starts, so the first stream the player opens is the dead
        // one.
        switchOffRtspCamera()
        val details = openClient("Anna Berg")
        // No tap is needed: the first camera starts by itself, fails and raises the dialog.
        idleUntil("the error dialog") { ShadowDialog.getLatestDialog() != null }
        assertEquals(videoError, dialogMessage())
        // Two players built and two released means the failed stream was retried once and the
        // player then dropped.
        assertEquals(2, logCount("ExoPlayerImpl", "Init"))
        assertEquals(2, logCount("ExoPlayerImpl", "Release"))
        assertNull(details.player)

        // The second camera has an HTTP stream. It is shown in the web view with JavaScript on,
        // not in the player.
        camera(details, 1).performClick()
        val web = details.binding.webView
        assertEquals("http://127.0.0.1:${server.port()}/cameras/12", shadowOf(web).lastLoadedUrl)
        assertEquals(View.VISIBLE, web.visibility)
        assertTrue(web.settings.javaScriptEnabled)
        // At 30.5 s, a progress of 30 and 70 s left point to a viewing time of about 100 s. The
        // text may read 69 or 70 depending on how the half second rounds.
        later(30.5)
        assertEquals(30, details.binding.countdownProgress.progress)
        assertTrue(Regex("(69|70) seconds remaining").matches(details.binding.countdownText.text))
        // Switching logs the first camera as closed and the second as selected.
        idleUntil("the logged change") { logged("Closed camera/video") == listOf(11) && logged("Select camera/video") == listOf(11, 12) }

        // a page that fails to load gives way to the error view and the dialog
        ShadowDialog.reset()
        // ShadowDialog.reset above drops the first dialog, so dialogMessage below reads the new
        // one. The request is a main-frame GET for the loaded page, handed to the client's error
        // callback by hand in place of a real failed load.
        val page = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(shadowOf(web).lastLoadedUrl)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        (shadowOf(web).webViewClient as DetailsWebViewClient).onReceivedError(web, page, object : WebResourceError() {
            override fun getErrorCode() = ERROR_CONNECT
            override fun getDescription() = "refused"
        })
        // The failed page swaps the web view for the error view.
        assertEquals(View.VISIBLE, details.binding.errorView.visibility)
        assertEquals(View.GONE, web.visibility)
        assertEquals(videoError, dialogMessage())

        // Now 100.5 s in, past the viewing time. The screen closes with a toast, returns to the
        // list and logs the second camera as closed.
        later(70.0)
        assertEquals("The viewing time has expired.", ShadowToast.getTextOfLatestToast())
        idleUntil("the list") { shown() is ClientsFragment && logged("Closed camera/video").size == 2 }
        // Gives any second close request time to reach the server before the exact list is
        // checked.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        // the expired stream is logged closed once
        assertEquals(listOf(11, 12), logged("Closed camera/video").sorted())
    }

    @Test
    fun settingsSendOnlyTheChangedIntervalAndClose() {
        signIn()
        val details = openClient("Anna Berg")
        // Toolbar keeps its navigation button as an unnamed child, so it is found by the identical
        // drawable. Tapping it opens the settings dialog.
        val toolbar = activity.binding.toolbar
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }
            .first { it is ImageButton && it.drawable === toolbar.navigationIcon }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog lives in the details fragment's child manager under this tag.
        val settings = details.childFragmentManager.findFragmentByTag("settings_fragment") as ClientSettingsFragment
        // The switches reflect the profile only after intervals have been fetched.
        idleUntil("the profile") { settings.intervals != null }
        val view = settings.requireView()
        assertTrue(view.findViewById<CompoundButton>(R.id.alarmSwitch).isChecked)
        assertTrue(view.findViewById<CompoundButton>(R.id.areaSwitch).isChecked)

        // alarm messages switched to night: only the interval goes to the server
        view.findViewById<CompoundButton>(R.id.alarmSwitch).performClick()
        settings.binding.okButton.performClick()
        idleUntil("the dialog to close") { details.childFragmentManager.findFragmentByTag("settings_fragment") == null }
        // Read back from the server: the alert period changed to 2, the access period kept 1, and
        // nurse presence was not touched.
        val profile = repository.fetchClientProfile(7).result().data!!.clientProfileData.profileDetails
        assertEquals(2, profile.activeAlertPeriodId)
        assertEquals(1, profile.activeAccessPeriodId)
        assertFalse((repository.fetchClient(7).result().data as ClientResponse).client!!.nursePresent)
    }

    /** Shows the settings dialog as the edit icon does, once its profile is in. */
    private fun settingsOf(details: ClientDetailsFragment, nursePresent: Boolean, capable: Boolean): ClientSettingsFragment {
        // Written before the fragment is built, so the dialog sees the capability.
        preferences.edit().putBoolean("nurse_presence_capability", capable).commit()
        // Client 7 and location 3 are the ids these tests use for this client in the repository
        // calls.
        val settings = ClientSettingsFragment(7, 3, nursePresent)
        settings.show(details.childFragmentManager, "settings_fragment")
        idleUntil("the profile") { settings.intervals != null }
        return settings
    }

    private fun closed(details: ClientDetailsFragment): Boolean {
        // Idling lets the dismissal transaction commit before the tag is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        return details.childFragmentManager.findFragmentByTag("settings_fragment") == null
    }

    @Test
    fun settingsCloseAtOnceWithoutChangesOrOnCancelAndPresenceFollowsItsRules() {
        signIn()
        val details = openClient("Anna Berg")
        // a nurse is present: her switch is on and locked
        val settings = settingsOf(details, nursePresent = true, capable = true)
        // With a nurse present, the switch shows on and cannot be changed.
        val presence = settings.requireView().findViewById<CompoundButton>(R.id.presenceSwitch)
        assertTrue(presence.isChecked)
        assertFalse(presence.isEnabled)
        settings.binding.okButton.performClick()
        // With nothing changed, no request is pending, so OK closes the dialog at once.
        assertEquals(0, settings.pendingCount)
        assertTrue(closed(details))

        // no nurse: the switch is free only with the capability
        assertFalse(settingsOf(details, nursePresent = false, capable = false).requireView().findViewById<CompoundButton>(R.id.presenceSwitch).isEnabled)
        (details.childFragmentManager.findFragmentByTag("settings_fragment") as ClientSettingsFragment).dismiss()
        // Dismissed before the next dialog is shown, so the tag lookup in settingsOf and closed
        // finds only the new one.
        assertTrue(closed(details))
        val free = settingsOf(details, nursePresent = false, capable = true)
        val switch = free.requireView().findViewById<CompoundButton>(R.id.presenceSwitch)
        assertTrue(switch.isEnabled)
        switch.performClick()
        // Cancel after toggling must send nothing, so the server still has no nurse below.
        free.binding.cancelButton.performClick()
        assertTrue(closed(details))
        assertFalse((repository.fetchClient(7).result().data as ClientResponse).client!!.nursePresent)
    }

    @Test
    fun cameraAccessFollowsOptionTypeServerVersionAndMode() {
        signIn()
        // alarm only, from the list: no access, the notice shows and nothing starts
        val details = openClient("Bert Olsen")
        assertEquals("Camera access is only possible during an alarm.", details.binding.statusView.text.toString())
        assertFalse(details.binding.refreshing)
        assertNull(details.player)
        // The strip still lists the client's camera even without access.
        assertEquals(1, details.binding.recyclerView.adapter!!.itemCount)

        // Access switched off overrides the live-video option and changes the notice.
        ClientDetailsFragment.applyCameraAccess(details, CameraSettings(false, 2, "Live video"))
        assertEquals("Camera access is disabled for this client.", details.binding.statusView.text.toString())
        assertFalse(details.binding.refreshing)
        // servers before 2.2 have option types 1 and 2 the other way round
        preferences.edit().putString("ussVersion", "2.1").commit()
        // The version is read on each call, so the change applies at once: here type 1 starts
        // refreshing and type 2 stops it.
        ClientDetailsFragment.applyCameraAccess(details, CameraSettings(true, 1, "Live video"))
        assertTrue(details.binding.refreshing)
        ClientDetailsFragment.applyCameraAccess(details, CameraSettings(true, 2, "Alarm only"))
        assertFalse(details.binding.refreshing)

        // access but no camera in the room: the dialog explains it
        ClientDetailsFragment.applyCameraAccess(details, CameraSettings(true, 1, "Live video"))
        ClientDetailsFragment.handleCameraListResult(details, ApiResult.Success(emptyList<Any>()))
        assertEquals(videoError, dialogMessage())
    }

    @Test
    fun editIconNeedsAProfileAPendantOrTheCapability() {
        signIn()
        val details = openClient("Bert Olsen")
        // With the capability off, only the profile decides whether the icon shows.
        preferences.edit().putBoolean("nurse_presence_capability", false).commit()
        val profile = repository.fetchClientProfile(8).result().data!!
        val data = profile.clientProfileData
        // A copy of the fetched profile with the alarm profile off, so neither the profile nor the
        // capability allows the icon.
        val plain = profile.copy(clientProfileData = data.copy(profileDetails = data.profileDetails.copy(isAlarmProfileEnabled = false)))
        ClientDetailsFragment.updateNavigationIcon(details, plain)
        assertNull(activity.binding.toolbar.navigationIcon)
        // A pendant among the active sensors is enough on its own to bring the icon back.
        val pendant = plain.copy(clientProfileData = plain.clientProfileData.copy(profileDetails = plain.clientProfileData.profileDetails.copy(activeSensors = listOf("Pendant"))))
        ClientDetailsFragment.updateNavigationIcon(details, pendant)
        assertNotNull(activity.binding.toolbar.navigationIcon)
        // Cleared, so the next assertion proves that the capability set the icon again.
        activity.binding.toolbar.navigationIcon = null
        preferences.edit().putBoolean("nurse_presence_capability", true).commit()
        ClientDetailsFragment.updateNavigationIcon(details, plain)
        assertNotNull(activity.binding.toolbar.navigationIcon)
    }

    @Test
    fun playerIsReleasedOnStopTheLoadedStreamResumesWithTheSurfaceAndCloseGoesBack() {
        signIn()
        val details = openClient("Anna Berg")
        assertEquals(1, logCount("ExoPlayerImpl", "Init"))
        // Stopping the activity releases the live player that opened by itself.
        controller.pause().stop()
        assertEquals(1, logCount("ExoPlayerImpl", "Release"))
        controller.restart().resume()

        // Switches to the HTTP camera before the activity stops again.
        camera(details, 1).performClick()
        controller.pause().stop()
        // Overwrites the last loaded URL, so the check below proves the stream was reloaded after
        // resume.
        details.binding.webView.loadUrl("about:blank")
        controller.restart().resume()
        val surface = shadowOf(details.binding.surfaceView).fakeSurfaceHolder
        // Firing surfaceCreated stands in for the surface coming back. The callbacks are copied
        // first, so iteration stays valid if a callback changes the list.
        surface.callbacks.toList().forEach { it.surfaceCreated(surface) }
        assertEquals("http://127.0.0.1:${server.port()}/cameras/12", shadowOf(details.binding.webView).lastLoadedUrl)

        // The close menu item leaves the details for the list, closing both cameras that were
        // opened.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.close_button))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shown() is ClientsFragment)
        // the two closes go out on separate requests, so they may reach the server in either order
        idleUntil("the logged close") { logged("Closed camera/video").sorted() == listOf(11, 12) }
    }

    @Test
    fun alarmDeepLinkShowsARedScreenWithoutEditAndBackFinishes() {
        signIn()
        // The alarm link opens the details directly, without passing through the list.
        activity = Robolectric.buildActivity(MainActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("ascom-uss://smartsense/clientdetails/alarm?nismId=5&locationId=3"))).setup().get()
        val details = camerasOf(shown() as ClientDetailsFragment)
        val red = activity.getColor(R.color.red)
        // Alarm mode colours both the toolbar and the screen red and shows no edit icon.
        assertEquals(red, (activity.binding.toolbar.background as ColorDrawable).color)
        assertEquals(red, (details.binding.root.background as ColorDrawable).color)
        assertNull(activity.binding.toolbar.navigationIcon)
        assertEquals("Anna Berg", details.binding.nameView.text.toString())
        idleUntil("the logged choice") { logged("Select camera/video") == listOf(11) }

        // Back on a deep-linked alarm finishes the activity instead of returning to the list, and
        // still logs the camera as closed.
        details.requireView().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(activity.isFinishing)
        idleUntil("the logged close") { logged("Closed camera/video") == listOf(11) }
    }

    @Test
    fun alarmOnlyCameraOpensInAlarmModeAndExpiryRemovesTheTask() {
        signIn()
        activity = Robolectric.buildActivity(MainActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("ascom-uss://smartsense/clientdetails/alarm?nismId=6&locationId=4"))).setup().get()
        val details = camerasOf(shown() as ClientDetailsFragment)
        // The alarm-only client gets access in alarm mode, and its camera 14 streams over HTTP.
        assertTrue(details.binding.refreshing)
        assertEquals("http://127.0.0.1:${server.port()}/cameras/14", shadowOf(details.binding.webView).lastLoadedUrl)
        // After 100 s the view expires and the whole activity finishes.
        later(100.0)
        assertTrue(activity.isFinishing)

        // The server now drops every client at location 5, so the link finds no client and a toast
        // says so.
        serve { data -> data["clients"].asJsonArray.removeAll { it.asJsonObject["locationId"].asInt == 5 } }
        activity = Robolectric.buildActivity(MainActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("ascom-uss://smartsense/clientdetails/alarm?nismId=9&locationId=5"))).setup().get()
        idleUntil("the toast") { ShadowToast.getTextOfLatestToast() == "No client found!" }
    }

    @Test
    fun cameraStripGivesFourCamerasAQuarterOfTheWidthEachAndMarksTheChosenOne() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // A parent for inflating holders. Holders below are created and bound by hand and never
        // laid out.
        val parent = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) }
        val chosen = mutableListOf<Camera>()
        // Builds an adapter over count cameras, none selected at first, and records every camera
        // the click callback receives.
        fun strip(count: Int, selectable: Boolean) = CameraAdapter((1..count).map { Camera(it, "Camera $it", "rtsp://cameras/$it", ObservableBoolean(false)) },
            R.color.mycoBlue, { chosen.add(it) }, selectable)
        fun rows(adapter: CameraAdapter) = (0 until adapter.itemCount).map { adapter.onCreateViewHolder(parent, 0).also { holder -> adapter.onBindViewHolder(holder, it) } }
        // Three cameras keep their natural width.
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, rows(strip(3, true))[0].itemView.layoutParams.width)

        val four = strip(4, true)
        val rows = rows(four)
        // With four cameras, each item takes a quarter of the screen width.
        assertEquals(Resources.getSystem().displayMetrics.widthPixels / 4, rows[0].itemView.layoutParams.width)
        // Binding marks the first camera when none was chosen.
        assertTrue(four.cameras[0].isSelected.get())
        rows[2].itemView.performClick()
        assertEquals(listOf(four.cameras[2]), chosen)
        // Rebinding row 0 reflects the new choice: only the tapped camera stays marked.
        four.onBindViewHolder(rows[0], 0)
        assertFalse(four.cameras[0].isSelected.get())
        assertTrue(four.cameras[2].isSelected.get())

        // without camera access nothing can be chosen
        rows(strip(1, false))[0].itemView.performClick()
        // The click on the non-selectable strip added nothing, so only the earlier choice remains.
        assertEquals(1, chosen.size)
    }
}
