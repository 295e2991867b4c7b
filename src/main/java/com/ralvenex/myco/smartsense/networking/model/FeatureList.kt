package com.ralvenex.myco.smartsense.networking.model

import com.google.gson.annotations.SerializedName as JsonName

data class FeatureList(
    @JsonName("availableSensors")
    val availableSensors: List<Int>,
    @JsonName("canTriggerNursePresence")
    val canTriggerNursePresence: Boolean,
    @JsonName("enableApiAuthorization")
    val enableApiAuthorization: Boolean,
    @JsonName("isInactivityAlertAvailable")
    val isInactivityAlertAvailable: Boolean,
    @JsonName("isVoiceAlertAvailable")
    val isVoiceAlertAvailable: Boolean,
    @JsonName("manageAccessSettings")
    val manageAccessSettings: Boolean,
    @JsonName("manageCameraViewSettings")
    val manageCameraViewSettings: Boolean,
    @JsonName("manageClients")
    val manageClients: Boolean,
    @JsonName("manageMaris")
    val manageMaris: Boolean,
    @JsonName("managePeripherals")
    val managePeripherals: Boolean,
    @JsonName("showLastLocation")
    val showLastLocation: Boolean,
    @JsonName("showTriggerPort")
    val showTriggerPort: Boolean,
    @JsonName("uniteIntegrationEnabled")
    val uniteIntegrationEnabled: Boolean
)
