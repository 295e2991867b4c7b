/*
 * Gson model holding the list of Interval entries under the JSON key intervals.
 */
package com.ralvenex.myco.smartsense.networking.model

import com.google.gson.annotations.SerializedName

data class ProfileSettings(
    @field:SerializedName("intervals") val intervals: List<Interval>
)
