/*
 * Carries the feature switches and the list of sensor numbers that the server reports, with Gson
 * filling each property from the JSON key named in its annotation.
 */
package com.ralvenex.myco.smartsense.networking.model

import com.google.gson.annotations.SerializedName

/**
 * Gson sets these properties by reflection rather than through this constructor, so a key missing
 * from the JSON leaves its property null despite the non-null types.
 */
data class FeatureList(
    @SerializedName("availableSensors")
    val availableSensors: List<Int>,
    @SerializedName("canTriggerNursePresence")
    val canTriggerNursePresence: Boolean,
    @SerializedName("enableApiAuthorization")
    val enableApiAuthorization: Boolean,
    @SerializedName("isInactivityAlertAvailable")
    val isInactivityAlertAvailable: Boolean,
    @SerializedName("isVoiceAlertAvailable")
    val isVoiceAlertAvailable: Boolean,
    @SerializedName("manageAccessSettings")
    val manageAccessSettings: Boolean,
    @SerializedName("manageCameraViewSettings")
    val manageCameraViewSettings: Boolean,
    @SerializedName("manageClients")
    val manageClients: Boolean,
    @SerializedName("manageMaris")
    val manageMaris: Boolean,
    @SerializedName("managePeripherals")
    val managePeripherals: Boolean,
    @SerializedName("showLastLocation")
    val showLastLocation: Boolean,
    @SerializedName("showTriggerPort")
    val showTriggerPort: Boolean,
    @SerializedName("uniteIntegrationEnabled")
    val uniteIntegrationEnabled: Boolean
)
