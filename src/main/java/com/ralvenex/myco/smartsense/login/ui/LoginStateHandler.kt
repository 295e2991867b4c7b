/*
 * Turns the outcome of a login request into UI. A failure hides the progress bar and shows an
 * error inline or in a dialog. A success starts a backend version check and hands its result to a
 * LoginResultHandler. The class is itself a function from ApiResult? to Unit, so it can be passed
 * directly as a callback. It reads the fragment's binding, view model and view lifecycle owner, so
 * it must only run while the fragment's view exists. A null result or any other ApiResult subtype
 * does nothing.
 */
package com.ralvenex.myco.smartsense.login.ui

import android.content.Context
import android.view.View
import androidx.lifecycle.liveData
import api.ApiResult
import app.login.CheckBackendVersionCall
import com.ralvenex.myco.smartsense.R
import com.ralvenex.myco.smartsense.SmartSenseApplication
import common.AlertDialogs
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import com.google.gson.JsonParseException

class LoginStateHandler(private val fragment: LoginFragment) : (ApiResult<*>?) -> Unit {

    override fun invoke(result: ApiResult<*>?) {
        if (result is ApiResult.Failure) {
            val progressBar = fragment.binding.loginProgress.progressBar
            fragment.setProgressVisible(progressBar, false, false)
            val context: Context = fragment.requireContext()
            val errorDescription: String?
            val errorTitle: String?
            val error = result.exception
            val statusCode = result.code
            // Parse failures are reported before server errors
            when {
                // The first matching branch wins, and HTTP status ranges are checked before
                // exception types. A 401 never falls into the generic client-error branch. A 503
                // is reported as a server error even if an IOException is attached. A failure with
                // code 0 and a SocketTimeoutException reaches the timeout branch.
                statusCode == 401 -> {
                    errorTitle = context.getString(R.string.authentication_error)
                    errorDescription = context.getString(R.string.authentication_error_description)
                }
                statusCode in 402..499 -> {
                    errorTitle = context.getString(R.string.client_error)
                    errorDescription = context.getString(R.string.client_error_description)
                }
                error is JsonParseException -> {
                    errorTitle = context.getString(R.string.parse_error)
                    errorDescription = context.getString(R.string.parse_error_description)
                }
                statusCode in 500..599 -> {
                    errorTitle = context.getString(R.string.api_server_error)
                    errorDescription = context.getString(R.string.api_server_error_description)
                }
                // Both exceptions are subclasses of IOException, so this branch must stay above
                // the IOException one or timeouts would be reported as generic network errors.
                error is SocketTimeoutException || error is UnknownHostException -> {
                    errorTitle = context.getString(R.string.timeout_error)
                    errorDescription = context.getString(R.string.timeout_error_description)
                }
                error is IOException -> {
                    errorTitle = context.getString(R.string.network_error)
                    errorDescription = context.getString(R.string.network_error_description)
                }
                else -> {
                    errorTitle = context.getString(R.string.unknown_error)
                    errorDescription = context.getString(R.string.unknown_error_description)
                }
            }
            var finalTitle = errorTitle
            // A non-zero code is appended to the title. For example, 503 gives the server-error
            // title followed by "(503)", while code 0 leaves the title bare.
            if (statusCode != 0) finalTitle = "$errorTitle($statusCode)"
            // Codes 401 and 1234 write to the inline error text instead of opening a dialog.
            // finalTitle is therefore used only in the dialog branch. For 401 the inline text is
            // the same description chosen above.
            when (statusCode) {
                401 -> {
                    fragment.binding.errorText.text = fragment.getString(R.string.authentication_error_description)
                    fragment.binding.errorText.visibility = View.VISIBLE
                }
                1234 -> {
                    fragment.binding.errorText.text = fragment.getString(R.string.admin_login)
                    fragment.binding.errorText.visibility = View.VISIBLE
                }
                else -> AlertDialogs.show(
                    fragment.requireContext(), finalTitle, errorDescription, true, positiveText = fragment.getString(
                        R.string.ok
                    )
                )
            }
        } else if (result is ApiResult.Success) {
            val application = fragment.activity?.application as SmartSenseApplication
            val repository = fragment.viewModel.repository
            // The version result is observed against the fragment's view lifecycle owner, so
            // updates are tied to the view's lifetime, not the fragment's. Each update passes
            // through ConfigureCallbackObserver to a new LoginResultHandler.
            val versionData = repository.checkBackendVersion()
            val resultHandler = LoginResultHandler(fragment)
            val owner = fragment.viewLifecycleOwner
            versionData.observe(owner, ConfigureCallbackObserver(resultHandler))
        }
    }

}
