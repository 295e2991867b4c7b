package com.ralvenex.myco.smartsense.networking.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Represents the settings of a camera.
 * @property isActive Whether the camera is currently active or not.
 * @property optionTypeId The ID representing the type of camera option.
 * @property typeName The name of the camera type.
 */
data class CameraSettings(
    @b_2("isActive")
    val isActive: Boolean,
    @b_2("optionTypeId")
    val optionTypeId: Int,
    @b_2("typeName")
    val typeName: String
)
