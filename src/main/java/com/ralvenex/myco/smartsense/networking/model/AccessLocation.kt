/*
 * Holds one access location that Gson reads from JSON: a numeric id, a comment and a name.
 */
package com.ralvenex.myco.smartsense.networking.model

import com.google.gson.annotations.SerializedName

data class AccessLocation(
  @field:SerializedName("accessId")
  val accessId: Int,
  @field:SerializedName("comment")
  val comment: String,
  @field:SerializedName("name")
  val name: String
)
