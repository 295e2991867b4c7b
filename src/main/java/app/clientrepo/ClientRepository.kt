package app.clientrepo

import com.ralvenex.myco.smartsense.networking.ApiService

/** The clients' data from the SmartSense server, one LiveData per call. */
class ClientRepository(val apiService: ApiService)
