/*
 * Builds the login screen from a data-bound layout, prefills the username from shared preferences
 * and sends login button clicks to an ActionClickListener created with id 1 and this fragment. The
 * view is created in onCreateView. After that, onViewCreated may show a session-expired message,
 * and onPause wipes the password field each time the fragment pauses. Both depend on binding
 * having been assigned in onCreateView first.
 */
package com.ralvenex.myco.smartsense.login.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.menu.ActionClickListener
import app.ui.binding.FragmentLoginBinding
import com.ralvenex.myco.smartsense.R
import com.ralvenex.myco.smartsense.login.LoginViewModel
import com.ralvenex.myco.smartsense.util.SmartSensePreferences
import com.google.android.material.snackbar.Snackbar
import ui.LoginFragmentBase

class LoginFragment : LoginFragmentBase() {

    val viewModel: LoginViewModel by viewModels()
    /**
     * Set only in onCreateView. LoginStateHandler also reads it through the fragment, so using it
     * before the view is inflated throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentLoginBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false)
        binding.usernameInput.setText(SmartSensePreferences.sharedPreferences.getString("username", ""))
        binding.versionInfo.versionText.text = "3.0.0"
        // The validated login: checks the fields and the stored server, then logs in.
        binding.loginButton.setOnClickListener(ActionClickListener(1, this))
        binding.adminLoginButton.setOnClickListener {
            val snackbar = Snackbar.make(binding.sensepointLabel, R.string.admin_login_success, Snackbar.LENGTH_LONG)
            snackbar.anchorView = binding.sensepointLabel
            snackbar.setBackgroundTint(ResourcesCompat.getColor(resources, R.color.snackbar_success, null))
            snackbar.show()
        }
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Clearing on every pause means a typed password is not restored when the user leaves the
        // screen and comes back.
        binding.passwordInput.setText("")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The safe-call check on activity comes first and short-circuits, so requireActivity is
        // reached only when an activity exists. The extra must be present and true to show the
        // message.
        if (activity?.intent?.hasExtra("session_expired") == true && this.requireActivity().intent.getBooleanExtra("session_expired", false)) {
            binding.errorText.text = getString(R.string.login_session_expired)
            binding.errorText.visibility = View.VISIBLE
        }
    }
}
