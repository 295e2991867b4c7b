package com.ralvenex.myco.smartsense.networking.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * isActive is a plain flag, so inactive areas stay in the data.
 */
data class AssignmentArea(
  @field:b_2("accessGroupId")
  val accessGroupId: Int,
  @field:b_2("accessLocationId")
  val accessLocationId: Int,
  @field:b_2("isActive")
  val isActive: Boolean
)
