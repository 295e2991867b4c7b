package com.ralvenex.myco.smartsense.networking.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * status and type are raw Ints with no range check here.
 */
data class SensorIssue(
    @field:b_2("id") val id: String,
    @field:b_2("status") val status: Int,
    @field:b_2("type") val type: Int
)
