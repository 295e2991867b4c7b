/*
 * Creates the Retrofit service, whose requests all pass through one OkHttp interceptor before
 * sending. The interceptor reads the server URL and token from shared preferences on every call,
 * moves the request path from the placeholder onto that server, and adds a bearer header when a
 * token exists.
 */
package com.ralvenex.myco.smartsense.networking

import com.ralvenex.myco.smartsense.util.SmartSensePreferences
import core.baseUrl
import java.io.IOException
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Builds the app's one [ApiService]. Retrofit is built once on a placeholder address; each request
 * is then sent to the server URL stored at that moment (preference "serverUrl"), so a newly
 * configured server is used at once (without one, the preset address), and carries the session token
 * once there is one.
 */
object ApiClient {
    /**
     * Every URL Retrofit builds starts with this prefix, which toServer strips before resolving.
     */
    private const val PLACEHOLDER = "http://localhost/"

    @JvmStatic
    fun create(): ApiService = Retrofit.Builder()
        .baseUrl(PLACEHOLDER)
        .client(OkHttpClient.Builder().addInterceptor(::toServer).build())
        // Strings (the version) are read raw, everything else is JSON
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiService::class.java)

    private fun toServer(chain: Interceptor.Chain): Response {
        val preferences = SmartSensePreferences.sharedPreferences
        // A missing or empty preference falls back to baseUrl; orEmpty covers a null value.
        val serverUrl = preferences.getString("serverUrl", "").orEmpty().ifEmpty { baseUrl }
        // An IOException becomes the call's Failure; any other exception would stop the app
        val server = (serverUrl.removeSuffix("/") + "/").toHttpUrlOrNull()
            ?: throw IOException("No valid server URL: '$serverUrl'")
        val request = chain.request()
        val url = server.resolve(request.url.toString().removePrefix(PLACEHOLDER))
            ?: throw IOException("Bad request path: ${request.url}")
        // Read on every request, so a new or removed token applies from the next call.
        val token = preferences.getString("token", "").orEmpty()
        val builder = request.newBuilder().url(url)
        if (token.isNotEmpty()) {
            builder.header("Authorization", "Bearer $token")
        }
        // The rewritten request continues down the chain, and its response is returned unchanged.
        return chain.proceed(builder.build())
    }
}
