/*
 * Gson model of a profile's details. Each JSON key maps to the Kotlin property of the same name,
 * and the nested AvailableStatuses and SensorIssue objects are parsed by their own models.
 */
package com.ralvenex.myco.smartsense.networking.model

import com.google.gson.annotations.SerializedName

/**
 * No property has a default, so Kotlin callers must pass every value. Gson sets fields directly,
 * so a key missing from the JSON leaves its field unset.
 */
data class ProfileDetails(
    @field:SerializedName("activeAccessPeriodId") val activeAccessPeriodId: Int,
    @field:SerializedName("activeAlertPeriodId") val activeAlertPeriodId: Int,
    @field:SerializedName("activeSensors") val activeSensors: List<String>,
    @field:SerializedName("areaName") val areaName: String,
    @field:SerializedName("availableStatuses") val availableStatuses: AvailableStatuses,
    @field:SerializedName("clientName") val clientName: String,
    @field:SerializedName("dateTime") val dateTime: String,
    @field:SerializedName("isAccessProfileEnabled") val isAccessProfileEnabled: Boolean,
    @field:SerializedName("isAlarmProfileEnabled") val isAlarmProfileEnabled: Boolean,
    @field:SerializedName("isStatusEnabled") val isStatusEnabled: Boolean,
    @field:SerializedName("locationName") val locationName: String,
    @field:SerializedName("sensorIssues") val sensorIssues: List<SensorIssue>
)
