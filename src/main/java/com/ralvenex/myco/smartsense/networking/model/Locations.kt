/*
 * Top-level response that nests its location payload under the results key.
 */
package com.ralvenex.myco.smartsense.networking.model

import com.google.gson.annotations.SerializedName

data class Locations(
    @SerializedName("results")
    val results: LocationsResults
)
