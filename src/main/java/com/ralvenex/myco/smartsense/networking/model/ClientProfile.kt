package com.ralvenex.myco.smartsense.networking.model

import com.google.gson.annotations.SerializedName

/**
 * Represents client profile information.
 * @property clientProfileData The detailed data of the client's profile.
 */
data class ClientProfile(
    @SerializedName("clientProfileData")
    val clientProfileData: ClientProfileData
)
