/*
 * Robolectric tests that drive real activities, fragments and navigation against the server from
 * ServerTest, checking injection and which screens share a view model. idle drains the main
 * looper. waitFor polls a condition, sleeping 5 ms and draining the looper between checks, and
 * fails with the given label after ten seconds. navHost and current find a nav host fragment and
 * its primary navigation fragment, the screen on show. mainWithSession stores a token and user
 * name before building MainActivity, so it starts signed in. The tests walk from the client list
 * to details and settings, handle an NFC presence intent, go from login to configuration, close a
 * menu screen and attach a fragment twice.
 */
package base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.nfc.NfcAdapter
import android.os.Looper
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import api.ApiResult
import app.ServerTest
import app.clientdetails.ClientSettingsFragment
import app.clientrepo.ClientRepository
import app.login.LoginRepository
import com.ralvenex.myco.smartsense.R
import com.ralvenex.myco.smartsense.core.NursePresenceActivity
import com.ralvenex.myco.smartsense.login.LoginViewModel
import com.ralvenex.myco.smartsense.login.ui.ConfigurationFragment
import com.ralvenex.myco.smartsense.login.ui.LoginActivity
import com.ralvenex.myco.smartsense.login.ui.LoginFragment
import com.ralvenex.myco.smartsense.main.ClientViewModel
import com.ralvenex.myco.smartsense.main.ui.ClientDetailsFragment
import com.ralvenex.myco.smartsense.main.ui.ClientsFragment
import com.ralvenex.myco.smartsense.main.ui.MainActivity
import com.ralvenex.myco.smartsense.networking.model.ClientResponse
import dagger.hilt.android.internal.managers.ViewComponentManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The bases, the app's component and its view-model factory, as the screens use them. */
@RunWith(RobolectricTestRunner::class)
class WiringTest : ServerTest() {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(what: String, done: () -> Boolean) {
        // A wall-clock deadline: sleeping lets work off the main thread advance, and idle then
        // runs whatever it posted to the main looper.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out: $what" }
            Thread.sleep(5)
            idle()
        }
    }

    private fun navHost(activity: androidx.fragment.app.FragmentActivity, id: Int) =
        activity.supportFragmentManager.findFragmentById(id) as NavHostFragment

    /**
     * The primary navigation fragment is the destination now shown; !! fails the test if none is
     * set.
     */
    private fun current(host: NavHostFragment): Fragment = host.childFragmentManager.primaryNavigationFragment!!

    private fun mainWithSession(): MainActivity {
        // commit writes synchronously, so MainActivity finds the session when it is created.
        preferences.edit().putString("token", "t-1").putString("username", "nurse1").commit()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @Test
    fun mainScreensShareOneClientViewModelAndNursePresenceGetsItsOwn() {
        val main = mainWithSession()
        val model = main.viewModel
        val host = navHost(main, R.id.nav_host_fragment)
        val clients = current(host) as ClientsFragment
        assertTrue(main.injected && clients.injected)

        // the list comes through the shared model's repository; a tap opens the client's details
        val list = clients.requireView().findViewById<RecyclerView>(R.id.clients)
        // The server's list has three clients; the adapter may be null until the data arrives,
        // which counts as zero.
        waitFor("client list") { (list.adapter?.itemCount ?: 0) == 3 }
        // The list is measured and laid out by hand so position 0 has a view holder to click.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        val details = current(host) as ClientDetailsFragment
        // The details fragment holds the very model the activity holds: one shared
        // ClientViewModel.
        assertSame(model, details.viewModel)

        // the toolbar's edit button opens the client's settings dialog
        val toolbar = main.findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }
            .first { it is ImageButton && it.drawable === toolbar.navigationIcon }.performClick()
        idle()
        // The settings dialog is a child of the details fragment, found by its tag.
        val settings = details.childFragmentManager.findFragmentByTag("settings_fragment") as ClientSettingsFragment
        assertSame(model, settings.viewModel)

        // an NFC tag for room 3: NursePresenceActivity's own model, with the real repository,
        // switches the nurse's presence on the server
        val tag = Intent(NfcAdapter.ACTION_NDEF_DISCOVERED, Uri.parse("ascom-uss://smartsense/nursepresence/3"))
        // Built with the NFC intent and only created.
        val presence = Robolectric.buildActivity(NursePresenceActivity::class.java, tag).create().get()
        val own = presence.viewModel.value as ClientViewModel
        // The presence screen has its own model instance, yet it uses the real ClientRepository.
        assertNotSame(model, own)
        assertTrue(own.repository is ClientRepository)
        // Polls through the shared model's repository until the server reports client 7 with
        // nursePresent true.
        waitFor("presence toggled") {
            (model.repository.fetchClient(7).result().data as ClientResponse).client!!.nursePresent
        }
    }

    @Test
    fun loginAndConfigurationFragmentsEachGetALoginViewModelWithTheRealRepository() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val host = navHost(login, R.id.login_nav_host_fragment)
        val loginFragment = current(host) as LoginFragment
        val loginModel = loginFragment.viewModel
        assertTrue(login.injected && loginFragment.injected)

        // Navigation by action to configuration must give that fragment a separate LoginViewModel.
        host.navController.navigate(R.id.action_loginFragment_to_configurationFragment)
        idle()
        val configuration = current(host) as ConfigurationFragment
        val configurationModel = configuration.viewModel.value as LoginViewModel
        assertTrue(configuration.injected)
        assertNotSame(loginModel, configurationModel)

        for (model in listOf(loginModel, configurationModel)) {
            assertTrue(model.repository is LoginRepository)
            // Each repository must reach the server: checkBackendVersion has to succeed.
            assertTrue(model.repository.checkBackendVersion().result() is ApiResult.Success)
        }
    }

    @Test
    fun aMenuScreenShowsOnlyTheCloseButtonWhichNavigatesBack() {
        val main = mainWithSession()
        val host = navHost(main, R.id.nav_host_fragment)
        val menu = main.findViewById<Toolbar>(R.id.toolbar).menu
        // The looper is drained before the menu is used, so anything posted during setup has run.
        idle()
        assertTrue(menu.performIdentifierAction(R.id.about, 0))
        idle()
        assertEquals(R.id.aboutFragment, host.navController.currentDestination!!.id)

        // On the about screen only the close item is visible; profile, logger, about and logout
        // are hidden.
        assertTrue(menu.findItem(R.id.close_button).isVisible)
        for (id in listOf(R.id.profile, R.id.logger, R.id.about, R.id.logout)) {
            assertFalse(menu.findItem(id).isVisible)
        }
        assertTrue(menu.performIdentifierAction(R.id.close_button, 0))
        idle()
        // Close goes back to the clients list.
        assertEquals(R.id.clientsFragment, host.navController.currentDestination!!.id)
    }

    @Test
    fun aFragmentBaseInjectsOnceAndRefusesASecondActivity() {
        val main = mainWithSession()
        val clients = current(navHost(main, R.id.nav_host_fragment)) as ClientsFragment
        // both attach callbacks ran: one injection, one component, views inflated in Hilt's wrapper
        val component = clients.generatedComponent()
        val context = clients.context
        assertTrue(clients.injected)
        assertTrue(context is ViewComponentManager.FragmentContextWrapper)
        assertSame(main.generatedComponent(), component)

        // A second attach with the same activity keeps the same context wrapper and component, so
        // injection happens once.
        clients.onAttach(main as Context)
        assertSame(context, clients.context)
        assertSame(component, clients.generatedComponent())

        val other = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Attaching to a different activity must throw IllegalStateException, with a message
        // starting as checked below.
        val refused = assertThrows(IllegalStateException::class.java) { clients.onAttach(other as Activity) }
        assertTrue(refused.message!!.startsWith("onAttach called multiple times with different Context!"))
    }
}
