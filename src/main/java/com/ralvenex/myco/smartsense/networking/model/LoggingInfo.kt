package com.ralvenex.myco.smartsense.networking.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only username is required; the other fields default to a confirmed logout entry.
 */
data class LoggingInfo(
    @field:b_2("action") val action: String = "Logout",
    @field:b_2("camera") val camera: Int = 0,
    @field:b_2("location") val location: String = "0",
    @field:b_2("page") val page: String = "Confirmed logout",
    @field:b_2("username") val username: String
)
