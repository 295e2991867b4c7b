package com.ralvenex.myco.smartsense.networking.model

import com.google.gson.annotations.SerializedName as JsonName

/**
 * The JSON key "params" is exposed as the locations property.
 */
data class LocationsResults(
    @JsonName("method")
    val method: String,
    @JsonName("params")
    val locations: List<LocationData>
)
