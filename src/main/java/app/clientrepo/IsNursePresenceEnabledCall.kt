/*
 * Asks the server whether nurses may trigger presence, stores the answer under
 * nurse_presence_capability and emits it. The last stored answer stays in preferences after the
 * LiveData is gone.
 */
package app.clientrepo

import androidx.lifecycle.LiveDataScope
import api.ApiResult
import com.ralvenex.myco.smartsense.networking.model.Feature
import com.ralvenex.myco.smartsense.util.SmartSensePreferences
import logging.Logger

internal class IsNursePresenceEnabledCall(
    private val repository: ClientRepository
) {

    /**
     * Emits Loading, then either one Success holding a Boolean or one Failure. The call time is
     * logged in both cases.
     */
    suspend operator fun invoke(collector: LiveDataScope<ApiResult<Any>>) {
        var tag = ClientRepository::class.java.simpleName
        collector.emit(ApiResult.Loading(0))
        val timeStart = System.currentTimeMillis()
        try {
            val response = repository.apiService.isNursePresenceEnabled()
            if (response.isSuccessful) {
                var data: Feature? = response.body()
                // A null body or a missing featureList yields false rather than a Failure.
                var result: Boolean = data?.featureList?.canTriggerNursePresence == true
                // The capability flag is stored before it is emitted
                SmartSensePreferences.sharedPreferences.edit().putBoolean("nurse_presence_capability",result).apply()
                collector.emit(ApiResult.Success(result))
            } else {
                // On an HTTP failure or an exception, the stored capability flag keeps its
                // previous value.
                collector.emit(ApiResult.Failure(message = response.message(), code = response.code()))
            }
        } catch (exception: Exception) {
            // Unlike the other calls, the exception is logged at error level and its stack trace
            // is not printed.
            Logger.forTag(tag).error("Exception: {$exception}")
            collector.emit(ApiResult.Failure(exception = exception, message = exception.message))
        }
        Logger.forTag(tag)
            .debug("APICall-time={" + (System.currentTimeMillis() - timeStart) + "} ms")
    }
}
