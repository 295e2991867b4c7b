/*
 * Holds one installation type string that Gson reads from JSON.
 */
package com.ralvenex.myco.smartsense.networking.model

import com.google.gson.annotations.SerializedName

data class IntegrationType(
    @SerializedName("installationType")
    val installationType: String
)
