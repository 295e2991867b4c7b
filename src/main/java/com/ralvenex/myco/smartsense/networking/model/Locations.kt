package com.ralvenex.myco.smartsense.networking.model

import json.JsonName

/**
 * Outer wrapper: the location list arrives nested as results.params.
 */
data class Locations(
    @JsonName("results")
    val results: LocationsResults
)
