/*
 * Gson model of a sort choice; built with no arguments, it sorts by room with desc false.
 */
package com.ralvenex.myco.smartsense.networking.model

import com.google.gson.annotations.SerializedName

data class SortOption(
    @field:SerializedName("desc") val desc: Boolean = false,
    @field:SerializedName("id") val id: String = "room"
)
