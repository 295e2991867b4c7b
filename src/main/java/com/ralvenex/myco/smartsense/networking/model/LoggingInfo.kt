/*
 * Gson model of a logging record; its defaults describe a confirmed logout, so only the username
 * must be supplied.
 */
package com.ralvenex.myco.smartsense.networking.model

import com.google.gson.annotations.SerializedName

data class LoggingInfo(
    @field:SerializedName("action") val action: String = "Logout",
    @field:SerializedName("camera") val camera: Int = 0,
    @field:SerializedName("location") val location: String = "0",
    @field:SerializedName("page") val page: String = "Confirmed logout",
    @field:SerializedName("username") val username: String
)
