package com.ralvenex.myco.smartsense.networking.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Represents an overview of clients assigned to a nurse.
 * @property assignedClientsForNurse The list of clients assigned to a nurse.
 * @property isDataStale Whether the overview data is stale.
 */
data class ClientsOverview(
    @b_2("assignedClientsForNurse")
    val assignedClientsForNurse: List<AssignedClientForNurse>,
    @b_2("isDataStale")
    val isDataStale: Boolean,
)
