package com.ralvenex.myco.smartsense.networking.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is required and non-null, with no defaults. dateTime stays a plain String and is
 * never parsed here. Both lists must be present, though they may be empty.
 */
data class ProfileDetails(
    @field:b_2("activeAccessPeriodId") val activeAccessPeriodId: Int,
    @field:b_2("activeAlertPeriodId") val activeAlertPeriodId: Int,
    @field:b_2("activeSensors") val activeSensors: List<String>,
    @field:b_2("areaName") val areaName: String,
    @field:b_2("availableStatuses") val availableStatuses: AvailableStatuses,
    @field:b_2("clientName") val clientName: String,
    @field:b_2("dateTime") val dateTime: String,
    @field:b_2("isAccessProfileEnabled") val isAccessProfileEnabled: Boolean,
    @field:b_2("isAlarmProfileEnabled") val isAlarmProfileEnabled: Boolean,
    @field:b_2("isStatusEnabled") val isStatusEnabled: Boolean,
    @field:b_2("locationName") val locationName: String,
    @field:b_2("sensorIssues") val sensorIssues: List<SensorIssue>
)
