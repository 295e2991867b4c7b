package com.ralvenex.myco.smartsense.networking.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * No default, so callers must always pass a list, even empty.
 */
data class ProfileSettings(
    @field:b_2("intervals") val intervals: List<Interval>
)
