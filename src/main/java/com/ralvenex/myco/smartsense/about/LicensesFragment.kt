/*
 * Shows the licenses page bundled as an app asset in a WebView and sets the shared activity title.
 * A custom WebViewClient hides the spinner when a page finishes loading. It hands http and https
 * links to an external app, while every other link loads inside the WebView.
 */
package com.ralvenex.myco.smartsense.about

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import app.menu.MenuBaseFragment
import app.ui.binding.LicensesFragmentBinding
import com.ralvenex.myco.smartsense.R
import com.ralvenex.myco.smartsense.main.ui.MainActivity

class LicensesFragment : MenuBaseFragment() {

    /**
     * Holds the binding so page callbacks can reach the progress bar.
     */
    private inner class LicensesWebViewClient(private val binding: LicensesFragmentBinding) :
        WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            // Runs after every finished page, including later pages opened inside the WebView.
            binding.progressBar.visibility = View.GONE
            super.onPageFinished(view, url)
        }

        // http and https links open in an external browser
        override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
            // A null url makes both checks false, so the WebView loads it itself.
            if (url?.startsWith("http://") == true || url?.startsWith("https://") == true) {
                // If no installed app handles ACTION_VIEW for the url, startActivity throws
                // ActivityNotFoundException.
                view.context.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(url))
                )
                // Returning true stops the WebView from loading the link as well.
                return true
            }
            return false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: LicensesFragmentBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_licenses,
            container,
            false
        )

        val activity = this.activity as MainActivity
        val activityBinding = activity.binding
        val title: String = getString(R.string.licenses)
        activityBinding.title.text = title

        binding.webView.loadUrl("file:///android_asset/licenses.html")
        binding.webView.webViewClient = LicensesWebViewClient(binding)

        return binding.root
    }

    /**
     * Restores the title after another fragment has written to the shared title view.
     */
    override fun onResume() {
        super.onResume()
        val activity = this.activity as MainActivity
        val activityBinding = activity.binding
        val title: String = getString(R.string.licenses)
        activityBinding.title.text = title
    }
}
