package com.ralvenex.myco.smartsense.networking.model

import p6.b_2

/**
 * Represents a response containing a single client.
 * @property client The client assigned to a nurse.
 */
data class ClientResponse(
    @b_2("assignedClientForNurse")
    val client: AssignedClientForNurse
)
