/*
 * Drives the profile and about screens of the main activity, which the base class launches against
 * its server and preferences. Each test opens a drawer destination with open and reads the bound
 * views. The profile shows the stored user's fields. The about screen shows the version, the
 * server address and version, a link to the licenses WebView, and a change-server button that
 * appears only with the integration flag. Two further paths are checked: five taps open the hidden
 * menu that turns on the logger item, and below server version 2.2 a long press opens a popup that
 * stores the nurse presence capability.
 */
package com.ralvenex.myco.smartsense.about

import android.content.DialogInterface
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import androidx.preference.PreferenceManager
import app.settings.HiddenMenuDialogFragment
import com.ralvenex.myco.smartsense.R
import com.ralvenex.myco.smartsense.login.ui.ConfigurationFragment
import com.ralvenex.myco.smartsense.login.ui.LoginActivity
import com.ralvenex.myco.smartsense.main.ui.MainScreenTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AboutScreensTest : MainScreenTest() {
    /**
     * Runs everything queued on the main looper, so the navigation and dialog transactions that
     * clicks start take effect before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun profileShowsTheStoredUser() {
        val activity = launch()
        val view = activity.open(R.id.profile).requireView()
        assertEquals("Nina Nurse", view.text(R.id.fullName))
        assertEquals("@nurse1", view.text(R.id.username))
        assertEquals("Nurse", view.text(R.id.roleValue))
        assertEquals("Ward A, Ward B", view.text(R.id.departmentValue))
        assertEquals("My profile", activity.binding.title.text)
        // the search belongs to the clients list
        assertEquals(View.GONE, activity.binding.searchView.visibility)
    }

    @Test
    fun aboutShowsVersionDateAndServerAndLinksToTheLicenses() {
        val activity = launch()
        val about = (activity.open(R.id.about) as AboutFragment).binding
        // Without the integration flag the version carries a standalone suffix and the
        // change-server button is gone. The next test shows the bare version when the flag is set.
        assertEquals("3.0.0 standalone", about.versionValue.text)
        assertEquals("2024-05-27", about.date.text)
        assertEquals(server.url(), about.serverValue.text)
        assertEquals("2.2.0", about.serverVersionValue.text)
        assertEquals(View.GONE, about.changeServer.visibility)
        // from server version 2.2 the long press on the date opens nothing
        assertFalse(about.date.isLongClickable)

        // The link navigates inside the nav host. After idling, the host's primary navigation
        // fragment is the licenses screen.
        about.licenseLink.performClick()
        idle()
        val licenses = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as LicensesFragment
        val web = licenses.requireView().findViewById<WebView>(R.id.webView)
        assertEquals("file:///android_asset/licenses.html", shadowOf(web).lastLoadedUrl)
        // The shadow WebView only records the URL it was asked to load, so the test fires
        // onPageFinished itself. The screen hides its progress bar on that callback.
        shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
        assertEquals(View.GONE, licenses.requireView().findViewById<View>(R.id.progressBar).visibility)
        assertEquals("Licenses", activity.binding.title.text)
    }

    @Test
    fun withUniteIntegrationChangeServerLeadsToTheConfiguration() {
        preferences.edit().putBoolean("unite_integration", true).commit()
        val activity = launch()
        val about = (activity.open(R.id.about) as AboutFragment).binding
        assertEquals("3.0.0", about.versionValue.text)
        // The click hands the current address to the configuration screen through a static field,
        // removes the stored serverUrl and starts the login activity, which is what the three
        // assertions check.
        about.changeServer.performClick()
        assertEquals(server.url(), ConfigurationFragment.pendingServerUrl)
        assertFalse(preferences.contains("serverUrl"))
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun fiveTapsOpenTheHiddenMenuWhoseSwitchShowsTheLoggerItem() {
        val activity = launch()
        val about = activity.open(R.id.about) as AboutFragment
        // Five ACTION_UP events at the origin act as five taps on the version text. The fifth
        // shows the dialog under the tag looked up below, once the looper has run.
        repeat(5) { about.binding.versionValue.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0)) }
        idle()
        val hidden = about.parentFragmentManager.findFragmentByTag("HIDDEN_MENU_FRAGMENT") as HiddenMenuDialogFragment
        // Checking the switch and pressing the positive button writes show_hidden_menu to the
        // default shared preferences. After going back, the activity's menu shows the logger item.
        hidden.binding.showHiddenMenuSwitch.isChecked = true
        (hidden.dialog as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("show_hidden_menu", false))
        activity.onBackPressed()
        idle()
        assertTrue(activity.menu().findItem(R.id.logger).isVisible)
    }

    @Test
    fun belowServerVersion22TheDatesPopupStoresNursePresenceCapability() {
        // 2.1.0 is below 2.2, so the date takes the long press and opens a popup window. Clicking
        // its checkbox writes nurse_presence_capability.
        preferences.edit().putString("ussVersion", "2.1.0").commit()
        val activity = launch()
        val about = activity.open(R.id.about) as AboutFragment
        about.binding.date.performLongClick()
        val popup = shadowOf(activity.application).latestPopupWindow
        popup.contentView.findViewById<CheckBox>(R.id.checkbox).performClick()
        assertTrue(preferences.getBoolean("nurse_presence_capability", false))
    }
}
