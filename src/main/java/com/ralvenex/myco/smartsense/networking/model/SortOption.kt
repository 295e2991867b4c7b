package com.ralvenex.myco.smartsense.networking.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * With no arguments, this sorts by "room" in ascending order, since desc is false.
 */
data class SortOption(
    @field:b_2("desc") val desc: Boolean = false,
    @field:b_2("id") val id: String = "room"
)
