package com.ralvenex.myco.smartsense.networking.model

import com.google.gson.annotations.SerializedName

/**
 * Represents data in a client's profile.
 * @property buildingAccessDetails Details about client's building access.
 * @property cameraSettings Camera settings associated with the client.
 * @property profileDetails General profile details.
 * @property profileSettings Profile settings specific to the client.
 */
data class ClientProfileData(
    @SerializedName("buildingAccessDetails")
    val buildingAccessDetails: BuildingAccessDetails,
    @SerializedName("cameraSettings")
    val cameraSettings: CameraSettings,
    @SerializedName("profileDetails")
    val profileDetails: ProfileDetails,
    @SerializedName("profileSettings")
    val profileSettings: ProfileSettings
)
