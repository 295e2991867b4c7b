package com.ralvenex.myco.smartsense.networking.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Equality covers all three fields, including comment.
 */
data class AccessLocation(
  @field:b_2("accessId")
  val accessId: Int,
  @field:b_2("comment")
  val comment: String,
  @field:b_2("name")
  val name: String
)
