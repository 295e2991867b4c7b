package app.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import api.ApiResult
import com.ralvenex.myco.smartsense.networking.ApiService
import com.ralvenex.myco.smartsense.networking.model.User
import kotlinx.coroutines.Dispatchers

/**
 * Login and server checks against the SmartSense server, one LiveData per call. Each call runs its
 * body (the files beside this one) on the IO dispatcher once the LiveData is observed.
 */
class LoginRepository(val apiService: ApiService) {

    /** Success (no payload) once the user's token and profile are stored. */
    fun login(user: String, pass: String): LiveData<ApiResult<User?>> =
        liveData(Dispatchers.IO) { LoginCall(this@LoginRepository, user, pass, this).run() }

    /** Success with the version text, or Failure code 1 for an unsupported server. */
    fun checkBackendVersion(): LiveData<ApiResult<String?>> =
        liveData(Dispatchers.IO) { CheckBackendVersionCall(this@LoginRepository, this).run() }

    /** Success(false) for a standalone installation, Success(true) beside Unite. */
    fun hasUniteIntegration(): LiveData<ApiResult<Boolean>> =
        liveData(Dispatchers.IO) { HasUniteIntegrationCall(this@LoginRepository, this).run() }
}
