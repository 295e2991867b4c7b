/*
 * Hosts the login navigation graph. A back-press callback asks for confirmation on the login
 * screen and blocks back on the configuration screen when Unite integration is on; otherwise it
 * defers to the default handling. onCreate registers a local receiver for the user_logged_in
 * broadcast, which onDestroy unregisters, and tints the status bar from an optional deep-link mode
 * extra. Each onResume checks the network. Offline, it shows a dialog. Online, an empty serverUrl
 * leads to the configuration screen, and with integration on, the session token decides between
 * the setup flow and the start screen.
 */
package com.ralvenex.myco.smartsense.login.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.navigation.Navigation.findNavController
import app.movement.SetupIntents
import app.ui.binding.FragmentBinding
import com.ralvenex.myco.smartsense.R
import com.ralvenex.myco.smartsense.util.SmartSensePreferences
import com.ralvenex.myco.smartsense.util.UiUtils
import common.AlertDialogs
import common.AlertType
import common.NetworkStatus
import core.baseUrl
import logging.Logger
import ui.DialogClickListener
import ui.InjectableActivity
import ui.SettingsDialogClickListener
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class LoginActivity : InjectableActivity() {
    /**
     * Set in onCreate; onResume depends on it for the navigation container id.
     */
    private lateinit var binding: FragmentBinding

    /**
     * One instance is kept so onDestroy unregisters the same receiver that onCreate registered.
     */
    private val receiver = LoginBroadcastReceiver()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val callback: OnBackPressedCallback =
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {

                    val currentDestination = findNavController(this@LoginActivity, R.id.login_nav_host_fragment).currentDestination
                    // A null destination skips both checks and falls through to the default back
                    // handling.
                    if (currentDestination != null && currentDestination.id == R.id.loginFragment) {
                        val logger = Logger.forTag("LoginActivity")
                        logger.log("UI -> close LoginActivity?")
                        val appName = getString(R.string.app_name)
                        val title = String.format(getString(R.string.closing), appName)
                        val msg = String.format(getString(R.string.closing_message), appName)
                        // Yes goes to SettingsDialogClickListener with code 0; No has no listener
                        // here.
                        AlertDialogs.show(
                            this@LoginActivity, title, msg,
                            positiveText = getString(R.string.yes),
                            positiveListener = SettingsDialogClickListener(0, this@LoginActivity),
                            negativeText = getString(R.string.no)
                        )
                    }
                    else {
                        if (currentDestination != null && currentDestination.id == R.id.configurationFragment) {
                            if (SmartSensePreferences.Session.getPreferences().getBoolean("unite_integration", false)) {
                                // No back navigation from the configuration screen with Unite integration
                                val logger = Logger.forTag("LoginActivity")
                                logger.log("Back button disabled")
                                return
                            }

                        }
                        // The default handling (the login graph pops back, or the activity ends)
                        isEnabled = false
                        onBackPressedDispatcher.onBackPressed()
                        isEnabled = true
                    }
                }
            }

        // Tied to this activity's start, after the login graph's own back handling, so this one
        // is asked first.
        onBackPressedDispatcher.addCallback(this, callback)

        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_login
        )

        // Registered through LocalBroadcastManager, so only broadcasts sent through the same
        // manager inside this app reach it.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, IntentFilter("com.ralvenex.myco.smartsense.user_logged_in"))

        if (intent.hasExtra("EXTRA_DEEPLINK_MODE")) {
            // A missing value becomes "none", which selects modes[0] unless some mode is named
            // "none"; getModes must return at least one entry or modes[0] throws.
            val mode = intent.getStringExtra("EXTRA_DEEPLINK_MODE") ?: "none"
            val modes = AlertType.getModes()
            // Falls back to the first mode when none matches
            var deepLinkMode = modes[0]

            for (linkMode in modes) {
                // contentEquals compares exact characters, so the extra must match a mode name's
                // case.
                if (mode.contentEquals(AlertType.nameOf(linkMode))) {
                    deepLinkMode = linkMode
                    break
                }
            }

            UiUtils.applyStatusBarColor(
                this,
                deepLinkMode
            )
        }

    }

    override fun onResume() {
        super.onResume()

        // Connected when any network offers cellular or Wi-Fi transport
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var connected = false
        // Only cellular or Wi-Fi transport counts; a device on Ethernet alone is treated as
        // offline.
        for (network in connectivityManager.allNetworks) {
            val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
            if (networkCapabilities != null &&
                (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
            ) {
                Logger.forTag(NetworkStatus::class.java.simpleName).log("Connected")
                connected = true
                break
            }
        }
        if (!connected) {
            Logger.forTag(NetworkStatus::class.java.simpleName).log("Not connected")
        }

        if (connected) {
            val serverUrl = SmartSensePreferences.Session.getPreferences().getString(
                "serverUrl",
                ""
            )
            // The toast needs baseUrl to be empty too, but the move to configuration happens
            // either way.
            if (serverUrl!!.isEmpty()) {
                if (baseUrl.isEmpty()) {
                    val toastMessage = getString(R.string.no_server)
                    UiUtils.showToast(this, toastMessage)
                }
                val destination = findNavController(this, binding.fragmentContainer.id).currentDestination
                // Navigates only from loginFragment, where the action starts, so a resume on the
                // configuration screen doesn't navigate again.
                if (destination?.id.toString().contentEquals(R.id.loginFragment.toString())) {
                    findNavController(this, binding.fragmentContainer.id).navigate(R.id.action_loginFragment_to_configurationFragment, null)
                }
            }
            else if (SmartSensePreferences.Session.getPreferences().getBoolean("unite_integration", false)) {
                if (!UiUtils.hasSessionToken()) {
                    startActivity(SetupIntents.getSetupIntent(this))
                } else {
                    UiUtils.routeToStartScreen(this)
                }
            }
        } else {
            // Shown on every resume while offline.
            AlertDialogs.show(
                this, getString(R.string.no_network),
                getString(R.string.check_network), true,
                negativeText = getString(R.string.ok),
                negativeListener = DialogClickListener(0, this)
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
    }

    private inner class LoginBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            Logger.forTag("LoginActivity").log("Broadcast -> Login broadcast received")
            // Routing needs both a session token and a non-empty serverUrl; otherwise the
            // broadcast is only logged.
            if (UiUtils.hasSessionToken()) {
                val server = SmartSensePreferences.Session.getPreferences().getString("serverUrl", "")!!
                if (server.isNotEmpty()) {
                    UiUtils.routeToStartScreen(this@LoginActivity)
                }
            }
        }
    }
}
