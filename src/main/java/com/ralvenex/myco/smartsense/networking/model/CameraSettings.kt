package com.ralvenex.myco.smartsense.networking.model

import com.google.gson.annotations.SerializedName

/**
 * Represents the settings of a camera.
 * @property isActive Whether the camera is currently active or not.
 * @property optionTypeId The ID representing the type of camera option.
 * @property typeName The name of the camera type.
 */
data class CameraSettings(
    @SerializedName("isActive")
    val isActive: Boolean,
    @SerializedName("optionTypeId")
    val optionTypeId: Int,
    @SerializedName("typeName")
    val typeName: String
)
