/*
 * Builds the About screen inside MainActivity, which it hides the progress bar of and titles. It
 * fills the layout with the app version, a fixed build date, and the server address and server
 * version read from the session preferences. The "unite_integration" flag decides two things:
 * whether the version gets a standalone suffix, and whether the change-server control is shown and
 * wired. The license link and the change-server control go through FragmentClickListener with
 * codes 0 and 1. Taps on the version value can open a non-cancelable hidden menu. A server version
 * below 2.2 enables a long-press popup menu on the date.
 */
package com.ralvenex.myco.smartsense.about

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.databinding.DataBindingUtil
import app.menu.FragmentClickListener
import app.menu.MenuBaseFragment
import app.menu.PopupMenuLongClickListener
import app.settings.HiddenMenuDialogFragment
import app.ui.binding.AboutBinding
import com.ralvenex.myco.smartsense.R
import com.ralvenex.myco.smartsense.main.ui.MainActivity
import com.ralvenex.myco.smartsense.util.SmartSensePreferences
import com.ralvenex.myco.smartsense.util.UiUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AboutFragment : MenuBaseFragment() {

    /**
     * Assigned in onCreateView, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: AboutBinding

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The cast requires MainActivity as host; any other host throws ClassCastException here.
        val activity = this.activity as MainActivity
        val activityBinding = activity.binding
        val progressBar: ProgressBar = activityBinding.progress.progressBar
        setProgressVisible(progressBar, false, false)

        val title: String = getString(R.string.about)
        activityBinding.title.text = title

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_about,
            container,
            false
        )

        // With integration off, "3.0.0" becomes "3.0.0", a space, and the localized standalone
        // string.
        var versionText = "3.0.0"

        if (SmartSensePreferences.Session.getPreferences().getBoolean(
                "unite_integration",
                defaultFlag
            )
        ) {
            binding.versionValue.text = versionText
        } else {
            versionText = versionText + " " + activity.getString(R.string.standalone)
            binding.versionValue.text = versionText
        }

        // The timestamp is a constant, so the shown date never changes at run time; only the
        // formatting uses the device locale.
        val date = Date(1716811142790L)
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val formattedDate = format.format(date)
        binding.date.text = formattedDate

        binding.licenseLink.setOnClickListener(FragmentClickListener(this, 0))

        // Five taps open the hidden menu
        binding.versionValue.setOnTouchListener(object : View.OnTouchListener {

            // The count lives in this listener object, so it carries across touches but starts at
            // zero whenever the view is created again.
            var tapCount = 0
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                v.performClick()

                // Only ACTION_UP counts, so each tap adds one however many down or move events it
                // has; on the fifth up the count goes back to 0 and the dialog opens.
                if (event.action == MotionEvent.ACTION_UP) {
                    tapCount = tapCount + 1
                    if (tapCount == 5) {
                        tapCount = 0
                        HiddenMenuDialogFragment().apply {
                            // With isCancelable false, back presses and outside touches don't
                            // dismiss the dialog.
                            isCancelable = false
                        }.show(parentFragmentManager, "HIDDEN_MENU_FRAGMENT")
                    }
                }
                // Every event is consumed, so no other touch handling on versionValue runs.
                return true
            }
        })

        val ussVersionNum =
            SmartSensePreferences.Session.getPreferences().getString("ussVersion", "")
        // Compared by number, part by part. An unset ussVersion counts as below 2.2.
        if (UiUtils.isVersionBelow(ussVersionNum!!, 2, 2)) {
            binding.date.setOnLongClickListener(
                PopupMenuLongClickListener(inflater, this)
            )
        }

        // An unset serverUrl shows as empty text.
        binding.serverValue.text =
            SmartSensePreferences.Session.getPreferences().getString("serverUrl", "")!!

        binding.serverVersionValue.text =
            SmartSensePreferences.Session.getPreferences().getString("ussVersion", "")

        if (SmartSensePreferences.Session.getPreferences().getBoolean(
                "unite_integration",
                defaultFlag
            )
        ) {
            // changeServer only changes when unite_integration is on. Otherwise it keeps the
            // visibility set in the layout.
            binding.changeServer.visibility = View.VISIBLE
            binding.changeServer.setOnClickListener(FragmentClickListener(this, 1))
        }

        return binding.root
    }

    /**
     * The title view belongs to the activity and other fragments, such as LicensesFragment, write
     * their own title into it, so it is set again on every return.
     */
    override fun onResume() {
        super.onResume()
        val activity = this.activity as MainActivity
        val activityBinding = activity.binding
        val title: String = getString(R.string.about)
        activityBinding.title.text = title
    }

    companion object {
        /**
         * Treats unite_integration as off when the key is unset.
         */
        const val defaultFlag = false
    }
}
