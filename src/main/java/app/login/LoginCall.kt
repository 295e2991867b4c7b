/*
 * Sends the username and password as a map to the login endpoint and reports to the LiveData
 * collector: first Loading, then Success or Failure. On any successful HTTP response the username
 * is saved first, even if the account is then rejected as Admin. Accepted logins store the token,
 * role, departments and full name, and emit Success with null rather than the user.
 */
package app.login

import androidx.lifecycle.LiveDataScope
import com.ralvenex.myco.smartsense.networking.model.User
import com.ralvenex.myco.smartsense.util.SmartSensePreferences
import logging.Logger
import api.ApiResult

/**
 * Get LiveData from ApiService call and convert the data to our ApiResult class
 **/

class LoginCall(private val repository: LoginRepository,
                private val username: String,
                private val password: String,
                private val collector: LiveDataScope<ApiResult<User?>>) {

    suspend fun run() {
        collector.emit(ApiResult.Loading())

        val startTime = System.currentTimeMillis()
        try {
            val credentials = mapOf("username" to username, "password" to password)
            val response = repository.apiService.login(credentials)
            if (response.isSuccessful()) {
                SmartSensePreferences.sharedPreferences.edit().putString("username", username).apply()
                val user = response.body()
                // A null body also passes this check, because null is not "Admin". In that case
                // only the username is stored, yet Success is still emitted.
                if ("Admin" != user?.role) {
                    user?.let {
                        SmartSensePreferences.sharedPreferences.edit().putString("token", it.token).apply()
                        SmartSensePreferences.sharedPreferences.edit().putString("role", it.role).apply()
                        // Departments are stored as one string joined with ", ", the joinToString
                        // default, so [A, B] becomes "A, B".
                        SmartSensePreferences.sharedPreferences.edit().putString("department", it.departments.joinToString()).apply()
                        SmartSensePreferences.sharedPreferences.edit().putString("full_name", it.firstName + " " + it.lastName).apply()
                    }
                    collector.emit(ApiResult.Success(null))
                } else {
                    // Admin accounts are rejected with a dedicated error code
                    collector.emit(ApiResult.Failure(null, response.message(), 1234))
                }
            } else {
                collector.emit(ApiResult.Failure(null, response.message(), response.code()))
            }
        } catch (e: Exception) {
            // Unlike the other two calls, this one does not log the exception. It only emits it as
            // a Failure.
            collector.emit(ApiResult.Failure(exception = e, message = e.message))
        }
        Logger.forTag(LoginRepository::class.java.simpleName).debug("APICall-time={${System.currentTimeMillis() - startTime}} ms")
    }
}
