/*
 * Holds one assignment area from JSON: an access group id, an access location id and an active
 * flag.
 */
package com.ralvenex.myco.smartsense.networking.model

import com.google.gson.annotations.SerializedName

data class AssignmentArea(
  @field:SerializedName("accessGroupId")
  val accessGroupId: Int,
  @field:SerializedName("accessLocationId")
  val accessLocationId: Int,
  @field:SerializedName("isActive")
  val isActive: Boolean
)
