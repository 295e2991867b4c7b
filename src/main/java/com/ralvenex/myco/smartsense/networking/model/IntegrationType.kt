package com.ralvenex.myco.smartsense.networking.model

import com.google.gson.annotations.SerializedName as JsonName

/**
 * installationType stays a raw String, so no set of allowed values is enforced here.
 */
data class IntegrationType(
    @JsonName("installationType")
    val installationType: String
)
