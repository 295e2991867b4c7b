package com.ralvenex.myco.smartsense.networking.model

import com.google.gson.annotations.SerializedName

/**
 * Represents a response containing a single client.
 * @property client The client assigned to a nurse.
 */
data class ClientResponse(
    @SerializedName("assignedClientForNurse")
    val client: AssignedClientForNurse?,
    // the deep-link answer (Rooms/getLocationInfo) names the room and its NISM unit as well
    @SerializedName("locationName")
    val locationName: String = "",
    @SerializedName("nismId")
    val nismId: Int = 0,
    @SerializedName("unitStatusId")
    val unitStatusId: Int? = null
)
