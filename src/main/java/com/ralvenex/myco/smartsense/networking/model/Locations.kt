package com.ralvenex.myco.smartsense.networking.model

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Outer wrapper: the location list arrives nested as results.params.
 */
data class Locations(
    @JsonName("results")
    val results: LocationsResults
)
