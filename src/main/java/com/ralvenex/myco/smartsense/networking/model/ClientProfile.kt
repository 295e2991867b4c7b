package com.ralvenex.myco.smartsense.networking.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Represents client profile information.
 * @property clientProfileData The detailed data of the client's profile.
 */
data class ClientProfile(
    @b_2("clientProfileData")
    val clientProfileData: ClientProfileData
)
