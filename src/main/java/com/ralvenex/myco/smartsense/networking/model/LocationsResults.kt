/*
 * Holds a method name and the location list, which Gson reads from the params key.
 */
package com.ralvenex.myco.smartsense.networking.model

import com.google.gson.annotations.SerializedName

data class LocationsResults(
    @SerializedName("method")
    val method: String,
    @SerializedName("params")
    val locations: List<LocationData>
)
