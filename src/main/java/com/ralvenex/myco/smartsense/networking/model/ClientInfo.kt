package com.ralvenex.myco.smartsense.networking.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Represents client information.
 * @property clientId The unique identifier for the client.
 * @property locationId The unique identifier for the location the client is associated with.
 */
data class ClientInfo(
    @b_2("locationId")
    val locationId: Int?,
    @b_2("clientId")
    val clientId: Int?)
