package com.ralvenex.myco.smartsense.networking.model

import com.google.gson.annotations.SerializedName

/**
 * Represents client information.
 * @property clientId The unique identifier for the client.
 * @property locationId The unique identifier for the location the client is associated with.
 */
data class ClientInfo(
    @SerializedName("locationId")
    val locationId: Int?,
    @SerializedName("clientId")
    val clientId: Int?)
