/*
 * Gson model of one sensor issue: a string id with numeric status and type codes.
 */
package com.ralvenex.myco.smartsense.networking.model

import com.google.gson.annotations.SerializedName

data class SensorIssue(
    @field:SerializedName("id") val id: String,
    @field:SerializedName("status") val status: Int,
    @field:SerializedName("type") val type: Int
)
