/*
 * Asks the backend about its integration, turns the answer into a Boolean, saves it under
 * "unite_integration" and emits it to the LiveData collector after an initial Loading. An HTTP
 * error emits Failure with the message and code. An exception is logged and emitted as Failure,
 * and the elapsed time is logged at the end either way.
 */
package app.login

import androidx.lifecycle.LiveDataScope
import com.ralvenex.myco.smartsense.util.SmartSensePreferences
import logging.Logger
import api.ApiResult

class HasUniteIntegrationCall(private val repository: LoginRepository, private val collector: LiveDataScope<ApiResult<Boolean>>) {

    suspend fun run() {
        collector.emit(ApiResult.Loading())

        val startTime = System.currentTimeMillis()
        try {
            val response = repository.apiService.hasUniteIntegration()
            if (response.isSuccessful()) {
                val integration = response.body()
                // Only an installationType of exactly "standalone" gives false. A null body, a
                // null type or any other value falls to the else branch and is stored and emitted
                // as true.
                if ("standalone" == integration?.installationType) {
                    SmartSensePreferences.sharedPreferences.edit()
                        .putBoolean("unite_integration", false).apply()
                    collector.emit(ApiResult.Success(false))
                } else {
                    SmartSensePreferences.sharedPreferences.edit()
                        .putBoolean("unite_integration", true).apply()
                    collector.emit(ApiResult.Success(true))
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
