package com.ralvenex.myco.smartsense.networking.model

import com.google.gson.annotations.SerializedName

/**
 * Represents an overview of clients assigned to a nurse.
 * @property assignedClientsForNurse The list of clients assigned to a nurse.
 * @property isDataStale Whether the overview data is stale.
 */
data class ClientsOverview(
    @SerializedName("assignedClientsForNurse")
    val assignedClientsForNurse: List<AssignedClientForNurse>,
    @SerializedName("isDataStale")
    val isDataStale: Boolean,
)
