/*
 * Hosts the signed-in main screen and the search, menu and deep-link handling around it. onCreate
 * first checks for a session, meaning a token plus a stored non-empty serverUrl; without one it
 * hands off to UiUtils.handleIntent and returns before any layout exists. With a session it
 * registers a local logout receiver, inflates the data-bound layout and wires the toolbar
 * SearchView to the shared ClientViewModel. Typed queries and ACTION_SEARCH intents both go
 * through applyFilter. setToolbarVisible controls the options menu through optionsMenuVisible and
 * invalidateOptionsMenu.
 */
package com.ralvenex.myco.smartsense.main.ui

import android.app.SearchManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.internal.view.SupportMenu
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceManager

import app.clientdetails.BaseHiltActivity
import app.ui.binding.MainBinding
import common.AlertDialogs
import integration.CommonServicesIntents
import intents.IntentUtils
import logging.Logger
import app.settings.LogSettingsDialogFragment

import com.ralvenex.myco.smartsense.R
import com.ralvenex.myco.smartsense.main.ClientViewModel
import com.ralvenex.myco.smartsense.util.SmartSensePreferences
import com.ralvenex.myco.smartsense.util.UiUtils
import ui.DialogClickListener

class MainActivity : BaseHiltActivity() {

    /**
     * Assigned in onCreate only after the session check passes; on the early-return path it stays
     * uninitialised.
     */
    lateinit var binding: MainBinding
    /**
     * Activity-scoped view model, also handed to the layout. The search, menu and intent handlers
     * here write its filterApplied, loading, errorMessage and showClientInfo.
     */
    val viewModel: ClientViewModel by viewModels()
    /**
     * onCreateOptionsMenu returns this, so false hides the whole options menu; only
     * setToolbarVisible changes it, and it invalidates the menu so the new value is read.
     */
    private var optionsMenuVisible = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (Intent.ACTION_VIEW == intent.action) {
                // No extra step is taken for VIEW intents on Android 10 and later.
            }
        }
        // A token alone is not enough: if serverUrl is missing or empty, the activity takes the
        // signed-out path below.
        var hasSessionToken = UiUtils.hasSessionToken()

        if (hasSessionToken) {
            val serverUrl = SmartSensePreferences.sharedPreferences.getString("serverUrl", "")!!
            if (serverUrl.isEmpty()) {
                hasSessionToken = false
            }
        }

        // Signed out, VIEW and NDEF intents pass their data URI (which may be null) to
        // handleIntent with false; any other launch uses the plain overload. Returning here skips
        // the layout, toolbar and receiver setup.
        if (!hasSessionToken) {
            if (Intent.ACTION_VIEW == intent.action ||
                NfcAdapter.ACTION_NDEF_DISCOVERED == intent.action
            ) {
                // A VIEW or NDEF intent without data opens the login screen with no deeplink.
                UiUtils.handleIntent(this, false, intent.data)
            } else {
                UiUtils.handleIntent(this)
            }
            return
        }

        // Registered only on the signed-in path and unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(logoutReceiver, IntentFilter("com.ralvenex.myco.smartsense.user_logged_out"))
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        // Binding the view model lets the layout observe the same fields that the handlers below
        // change.
        binding.viewModel = viewModel

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)
        }

        // Links the SearchView to this component's searchable configuration. Because
        // onQueryTextSubmit returns true, typed queries are handled by the listener instead of
        // being launched as a search intent.
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        // The text field is SearchView's internal AppCompat view, found by its search_src_text id.
        binding.searchView.findViewById<EditText>(R.id.search_src_text).setPadding(50, 0,0,0)
        binding.searchView.apply {
            setSearchableInfo(searchManager.getSearchableInfo(componentName))

            // Expanding the search hides the client info. postValue delivers the value on the main
            // thread, not immediately.
            setOnSearchClickListener {
                viewModel.showClientInfo.postValue(false)
            }

            // Closing resets the title from the action bar and clears the filter and error. It
            // also sets loading. Returning false keeps SearchView's default close behaviour.
            // (The action bar has no title while the toolbar's own title view shows it.)
            setOnCloseListener {
                supportActionBar?.title?.let { title = it }
                viewModel.filterApplied.value = ""

                viewModel.loading.set(true)
                viewModel.errorMessage.value = ""

                false
            }

            // Filtering happens only on submit. onQueryTextChange returns false, so typing itself
            // changes nothing here.
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    applyFilter(query)
                    return true
                }

                override fun onQueryTextChange(newText: String?): Boolean = false
            })
        }
    }

    /**
     * Null is ignored. An empty filter clears filterApplied without a toast, and one or two
     * characters are dropped silently. For example, "ab" changes nothing, while "abc" shows the
     * filter toast and sets filterApplied to "abc".
     */
    fun applyFilter(filter: String?) {
        if (filter == null) return
        if (filter.isEmpty() || filter.length > 2) {

            if (filter.isNotEmpty()) {
                val filterMessage = String.format(getString(R.string.filter_search_message), filter)
                UiUtils.showToast(this, filterMessage)
            }

            viewModel.filterApplied.value = filter
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.toolbar_menu, menu)
        // AppCompat menus enable group dividers through SupportMenu; the framework Menu method
        // exists only from API 28 (P), so older framework menus get no dividers.
        if (menu is SupportMenu) {
            menu.setGroupDividerEnabled(true)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            menu.setGroupDividerEnabled(true)
        }
        return optionsMenuVisible // You must return true for the menu to be displayed;
        // if you return false it will not be shown.
    }

    // Invoked when an intent is delivered to the already running activity.
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Unlike onCreate, this check looks only at the token, not at the stored serverUrl.
        var hasSessionToken = UiUtils.hasSessionToken()

        if (!hasSessionToken) {
            intent?.let {
                if (Intent.ACTION_VIEW == it.action ||
                    NfcAdapter.ACTION_NDEF_DISCOVERED == it.action
                ) {
                    // Here a VIEW or NDEF intent with no data returns without calling handleIntent
                    // at all, whereas onCreate still calls it with null data.
                    val intentUri = it.data ?: return
                    UiUtils.handleIntent(this, false, intentUri)
                } else {
                    UiUtils.handleIntent(this)
                }
            }
            return
        }

        // With a session, ACTION_SEARCH passes its query extra through the same applyFilter rules
        // as a typed submit. Every other intent is offered to the NavController as a deep link.
        if (Intent.ACTION_SEARCH == intent!!.action) {
            applyFilter(intent.getStringExtra(SearchManager.QUERY))
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (Intent.ACTION_VIEW == intent.action) {
                    // No extra step is taken for VIEW intents on Android 10 and later.
                }
            }

            // handleDeepLink navigates only when the intent matches a deep link in the navigation
            // graph; otherwise it returns false and nothing changes.
            val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            navHostFragment.navController.handleDeepLink(intent)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.profile -> {
                val sp = SmartSensePreferences.sharedPreferences
                // With unite_integration set, the profile item opens the external common services
                // app instead of ProfileFragment. It tries the public package first, then the
                // private one, and shows a not-installed message if neither resolves. The item is
                // consumed either way.
                if (sp.getBoolean("unite_integration", false)) {
                    val intent = Intent()
                    intent.component = ComponentName("com.ralvenex.unitecommonservicesapp", "com.ralvenex.unitecommonservicesapp.activities.MainActivity")

                    intent.run {
                        // Clears each activity that lie between the user's current task and its root activity
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    }

                    // started means only that the intent resolves; startActivity runs only after a
                    // successful check.
                    var started = IntentUtils.canResolve(this, intent)
                    if (!started) {
                        // try the private variant of the app
                        intent.component = ComponentName("com.ralvenex.unitecommonservicesapp.private", "com.ralvenex.unitecommonservicesapp.activities.MainActivity")
                        started = IntentUtils.canResolve(this, intent)
                    }

                    if (!started) {
                        IntentUtils.showMessage(this, getString(R.string.csa_not_installed))
                    } else {
                        startActivity(intent)
                    }

                    return true
                }

                // The navigate action starts from the clients screen, so it expects that screen to
                // be the current destination.
                findNavController(R.id.nav_host_fragment).navigate(R.id.action_clientsFragment_to_profileFragment)
                viewModel.loading.set(false)
                return true
            }
            R.id.logger -> {
                // Reachable only when onPrepareOptionsMenu shows the item through
                // show_hidden_menu. The stored token is passed to the dialog as its sessionId
                // argument.
                val dialog: LogSettingsDialogFragment = LogSettingsDialogFragment()

                val sp = SmartSensePreferences.sharedPreferences
                val sessionId = sp.getString("token", "").toString()

                val args = Bundle()
                args.putString("sessionId", sessionId)

                dialog.arguments = args
                dialog.show(supportFragmentManager, "ASCOM_LOGGER_SETTINGS_FRAGMENT")

                return true
            }
            R.id.about -> {
                findNavController(R.id.nav_host_fragment).navigate(R.id.action_clientsFragment_to_aboutFragment)
                viewModel.loading.set(false)
                return true
            }
            R.id.logout -> {
                Logger.tag("MainActivity").d("UI -> back-button")

                val sp = SmartSensePreferences.sharedPreferences
                // With the integration flag set, logout goes to the CommonServicesIntents intent
                // and shows no confirmation dialog.
                if (sp.getBoolean("unite_integration", false)) {
                    startActivity(CommonServicesIntents.logoutIntent(this))
                    return true
                }

                // Otherwise the user confirms first. Only the positive button logs out
                // (DialogClickListener case 1).
                AlertDialogs.showDialog(
                    this,
                    getString(R.string.logout_title),
                    getString(R.string.logout_message),
                    positiveText = getString(R.string.yes),
                    positiveListener = DialogClickListener(1, this),
                    negativeText = getString(R.string.no))

                return true
            }
        }

        // Any other item id goes to the superclass handler.
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Runs whenever the menu is prepared. Logger visibility follows the show_hidden_menu flag,
        // close_button is always hidden, and about, logout and profile are always shown.
        val hiddenMenusEnabled: Boolean = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("show_hidden_menu", false)

        menu?.findItem(R.id.logger)?.isVisible = hiddenMenusEnabled
        menu?.findItem(R.id.close_button)?.isVisible = false
        menu?.findItem(R.id.about)?.isVisible = true
        menu?.findItem(R.id.logout)?.isVisible = true
        menu?.findItem(R.id.profile)?.isVisible = true

        return super.onPrepareOptionsMenu(menu)
    }

    override fun onMenuOpened(featureId: Int, menu: Menu): Boolean {
        // The overlay shows while the menu is open, and onPanelClosed hides it again.
        binding.menuOverlay.visibility = View.VISIBLE

        return super.onMenuOpened(featureId, menu)
    }

    override fun onPanelClosed(featureId: Int, menu: Menu) {
        super.onPanelClosed(featureId, menu)
        binding.menuOverlay.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()

        // Restores the app name as the title on each resume; screens such as ProfileFragment write
        // their own title into the same view.
        val title = getString(R.string.app_name)
        binding.title.text = title
    }

    /**
     * Hidden mode hides the title, stretches the SearchView to fill the toolbar and makes
     * onCreateOptionsMenu return false. Visible mode restores wrap-content sizing and the menu.
     * invalidateOptionsMenu rebuilds the menu so the flag takes effect.
     */
    fun setToolbarVisible(visible: Boolean) {
        optionsMenuVisible = visible
        binding.title.visibility = if (visible) View.VISIBLE else View.GONE
        binding.searchView.layoutParams = Toolbar.LayoutParams(
            /* width = */ if (visible) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT,
            /* height = */ if (visible) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT,
        )
        invalidateOptionsMenu()
    }

    /**
     * Receives the logout broadcast and closes the activity.
     */
    private val logoutReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Logger.tag("MainActivity").log("Broadcast -> Logout broadcast received")
            // Broadcasts are ignored unless the activity is at least CREATED. Otherwise
            // handleIntent runs without data, and the task is finished and removed.
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) return
            UiUtils.handleIntent(this@MainActivity)
            finishAndRemoveTask()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances the registration in onCreate so the receiver does not outlive the activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(logoutReceiver)
    }
}
