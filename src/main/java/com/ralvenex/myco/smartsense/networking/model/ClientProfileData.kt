package com.ralvenex.myco.smartsense.networking.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Represents data in a client's profile.
 * @property buildingAccessDetails Details about client's building access.
 * @property cameraSettings Camera settings associated with the client.
 * @property profileDetails General profile details.
 * @property profileSettings Profile settings specific to the client.
 */
data class ClientProfileData(
    @b_2("buildingAccessDetails")
    val buildingAccessDetails: BuildingAccessDetails,
    @b_2("cameraSettings")
    val cameraSettings: CameraSettings,
    @b_2("profileDetails")
    val profileDetails: ProfileDetails,
    @b_2("profileSettings")
    val profileSettings: ProfileSettings
)
