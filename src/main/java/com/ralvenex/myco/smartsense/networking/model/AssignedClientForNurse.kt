package com.ralvenex.myco.smartsense.networking.model

import androidx.annotation.Keep
import java.io.Serializable
import com.google.gson.annotations.SerializedName as b_2

@Keep
data class AssignedClientForNurse(
  @field:b_2("alert")
  val alert: String?,
  @field:b_2("alertDelayed")
  val alertDelayed: Boolean,
  @field:b_2("alertId")
  val alertId: Int,
  @field:b_2("areaId")
  val areaId: Any?,
  @field:b_2("areaName")
  val areaName: String,
  @field:b_2("hasTemporaryProfileChange")
  val hasTemporaryProfileChange: Boolean,
  @field:b_2("id")
  val id: Int,
  @field:b_2("locationId")
  val locationId: Int,
  @field:b_2("locationName")
  val locationName: String,
  @field:b_2("name")
  val name: String,
  @field:b_2("nursePresent")
  val nursePresent: Boolean,
  @field:b_2("parentStatus")
  val parentStatus: String?,
  @field:b_2("parentStatusId")
  val parentStatusId: Int?,
  @field:b_2("sensorIssues")
  val sensorIssues: Any?,
  @field:b_2("status")
  val status: String,
  @field:b_2("statusIcon")
  val statusIcon: String?,
  @field:b_2("statusId")
  val statusId: Int,
  @field:b_2("statusPriority")
  val statusPriority: Int,
  // read by the alarm deep-link screen (Rooms/getLocationInfo)
  @field:b_2("address")
  val address: String? = null,
  @field:b_2("nismId")
  val nismId: Int = 0,
  @field:b_2("parentClientId")
  val parentClientId: Int? = null,
  @field:b_2("unitStatusId")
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
