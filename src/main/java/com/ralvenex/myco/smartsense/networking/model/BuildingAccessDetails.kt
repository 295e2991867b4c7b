package com.ralvenex.myco.smartsense.networking.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both lists are non-null; equality compares their elements in order.
 */
data class BuildingAccessDetails(
  @field:b_2("clientProfileAccessLocations")
  val clientProfileAccessLocations: List<AccessLocation>,
  @field:b_2("clientProfileAssignmentAreas")
  val clientProfileAssignmentAreas: List<AssignmentArea>
)
