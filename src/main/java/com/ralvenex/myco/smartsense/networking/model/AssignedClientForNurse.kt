/*
 * Carries one client row that Gson reads from JSON, with the room, area, alert and status fields
 * each mapped by @SerializedName. Because it is Serializable, the whole object can go through Java
 * serialization, which needs every field value, including the Any? ones, to be serializable.
 * Fields from address on have defaults, so code that builds it directly can leave them out; the
 * secondary constructor does this to make a client from fewer values.
 */
package com.ralvenex.myco.smartsense.networking.model

import androidx.annotation.Keep
import java.io.Serializable
import com.google.gson.annotations.SerializedName

@Keep
data class AssignedClientForNurse(
  @field:SerializedName("alert")
  val alert: String?,
  @field:SerializedName("alertDelayed")
  val alertDelayed: Boolean,
  @field:SerializedName("alertId")
  val alertId: Int,
  @field:SerializedName("areaId")
  val areaId: Any?,
  @field:SerializedName("areaName")
  val areaName: String,
  @field:SerializedName("hasTemporaryProfileChange")
  val hasTemporaryProfileChange: Boolean,
  @field:SerializedName("id")
  val id: Int,
  @field:SerializedName("locationId")
  val locationId: Int,
  @field:SerializedName("locationName")
  val locationName: String,
  @field:SerializedName("name")
  val name: String,
  @field:SerializedName("nursePresent")
  val nursePresent: Boolean,
  @field:SerializedName("parentStatus")
  val parentStatus: String?,
  @field:SerializedName("parentStatusId")
  val parentStatusId: Int?,
  @field:SerializedName("sensorIssues")
  val sensorIssues: Any?,
  @field:SerializedName("status")
  val status: String,
  @field:SerializedName("statusIcon")
  val statusIcon: String?,
  @field:SerializedName("statusId")
  val statusId: Int,
  @field:SerializedName("statusPriority")
  val statusPriority: Int,
  // read by the alarm deep-link screen (Rooms/getLocationInfo)
  @field:SerializedName("address")
  val address: String? = null,
  @field:SerializedName("nismId")
  val nismId: Int = 0,
  @field:SerializedName("parentClientId")
  val parentClientId: Int? = null,
  @field:SerializedName("unitStatusId")
  val unitStatusId: Int? = null,

  val hasCamera: Boolean = false
): Serializable {
  /** The alarm deep-link screen's client, built from the room answer (Rooms/getLocationInfo). */
  constructor(address: String?, alertDelayed: Boolean, alert: String?, alertId: Int, locationId: Int, locationName: String,
              id: Int, name: String, nismId: Int, nursePresent: Boolean, parentClientId: Int?, parentStatusId: Int?,
              statusId: Int, unitStatusId: Int?) : this(
    alert = alert, alertDelayed = alertDelayed, alertId = alertId, areaId = null, areaName = "",
    hasTemporaryProfileChange = false, id = id, locationId = locationId, locationName = locationName, name = name,
    nursePresent = nursePresent, parentStatus = null, parentStatusId = parentStatusId, sensorIssues = null, status = "",
    statusIcon = null, statusId = statusId, statusPriority = 0, address = address, nismId = nismId,
    parentClientId = parentClientId, unitStatusId = unitStatusId)
}
