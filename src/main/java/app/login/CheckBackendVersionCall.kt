/*
 * Asks the backend for its version through the repository's API service and reports to the
 * LiveData collector: first Loading, then one Success or Failure. A version that passes the
 * support check is stored in shared preferences under "ussVersion" before Success is emitted. An
 * HTTP error emits Failure with the response message and code, and an exception is logged and
 * emitted as Failure. The elapsed time is logged after every outcome.
 */
package app.login

import androidx.lifecycle.LiveDataScope
import com.ralvenex.myco.smartsense.util.SmartSensePreferences
import com.ralvenex.myco.smartsense.util.UiUtils
import logging.Logger
import api.ApiResult

class CheckBackendVersionCall(private val repository: LoginRepository, private val collector: LiveDataScope<ApiResult<String?>>) {

    suspend fun run() {
        collector.emit(ApiResult.Loading())

        val startTime = System.currentTimeMillis()
        try {
            val response = repository.apiService.checkBackendVersion()
            if (response.isSuccessful()) {
                val backendVersion = response.body()
                // Double quotes are stripped before the check and before storing, so a body of
                // "\"2.1\"" is checked and saved as 2.1, but Success still carries the unstripped
                // body.
                if (backendVersion != null && UiUtils.isVersionSupported(backendVersion.replace("\"", ""))) {
                    SmartSensePreferences.sharedPreferences.edit()
                        .putString("ussVersion", backendVersion.replace("\"", "")).apply()
                    collector.emit(ApiResult.Success(backendVersion))
                } else {
                    // Missing or unsupported backend version
                    collector.emit(ApiResult.Failure(null, null, 1))
                }
            } else {
                collector.emit(ApiResult.Failure(null, response.message(), response.code()))
            }
        } catch (e: java.lang.Exception) {
            Logger.forTag(LoginRepository::class.java.simpleName).error("Exception: {$e}")
            collector.emit(ApiResult.Failure(exception = e, message = e.message))
        }

        Logger.forTag(LoginRepository::class.java.simpleName).debug("APICall-time={${System.currentTimeMillis() - startTime}} ms")
    }
}
