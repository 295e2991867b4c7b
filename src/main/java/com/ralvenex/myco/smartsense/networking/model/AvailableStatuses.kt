package com.ralvenex.myco.smartsense.networking.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Keys are capitalised, unlike the property names; nothing enforces a single true flag.
 */
data class AvailableStatuses(
  @field:b_2("InBathroom")
  val inBathroom: Boolean,
  @field:b_2("InBed")
  val inBed: Boolean,
  @field:b_2("InChair")
  val inChair: Boolean,
  @field:b_2("InRoom")
  val inRoom: Boolean,
  @field:b_2("OutOfRoom")
  val outOfRoom: Boolean
)
