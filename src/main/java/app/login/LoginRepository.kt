package app.login

import com.ralvenex.myco.smartsense.networking.ApiService

/** Login and server checks against the SmartSense server, one LiveData per call. */
class LoginRepository(val apiService: ApiService)
