package com.ralvenex.myco.smartsense.networking.model

import com.google.gson.annotations.SerializedName as JsonName

/**
 * startTime stays an unparsed String. Any time format is handled by the caller.
 */
data class Interval(
    @JsonName("intervalId")
    val intervalId: Int,
    @JsonName("startTime")
    val startTime: String
)
