/*
 * Groups a client profile's access locations and assignment areas as two lists, which Gson reads
 * together from one JSON object.
 */
package com.ralvenex.myco.smartsense.networking.model

import com.google.gson.annotations.SerializedName

data class BuildingAccessDetails(
  @field:SerializedName("clientProfileAccessLocations")
  val clientProfileAccessLocations: List<AccessLocation>,
  @field:SerializedName("clientProfileAssignmentAreas")
  val clientProfileAssignmentAreas: List<AssignmentArea>
)
