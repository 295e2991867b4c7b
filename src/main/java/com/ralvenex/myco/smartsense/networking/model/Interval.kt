/*
 * Pairs an interval number with its start time, kept as unparsed text.
 */
package com.ralvenex.myco.smartsense.networking.model

import com.google.gson.annotations.SerializedName

data class Interval(
    @SerializedName("intervalId")
    val intervalId: Int,
    @SerializedName("startTime")
    val startTime: String
)
