package com.ralvenex.myco.smartsense.networking.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Represents a response containing a single client.
 * @property client The client assigned to a nurse.
 */
data class ClientResponse(
    @b_2("assignedClientForNurse")
    val client: AssignedClientForNurse?,
    // the deep-link answer (Rooms/getLocationInfo) names the room and its NISM unit as well
    @b_2("locationName")
    val locationName: String = "",
    @b_2("nismId")
    val nismId: Int = 0,
    @b_2("unitStatusId")
    val unitStatusId: Int? = null
)
