/*
 * Holds one flag per presence status; @SerializedName maps the capitalized JSON keys, such as
 * "InBed", onto lower camel case properties.
 */
package com.ralvenex.myco.smartsense.networking.model

import com.google.gson.annotations.SerializedName

data class AvailableStatuses(
  @field:SerializedName("InBathroom")
  val inBathroom: Boolean,
  @field:SerializedName("InBed")
  val inBed: Boolean,
  @field:SerializedName("InChair")
  val inChair: Boolean,
  @field:SerializedName("InRoom")
  val inRoom: Boolean,
  @field:SerializedName("OutOfRoom")
  val outOfRoom: Boolean
)
