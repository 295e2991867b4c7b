/*
 * Describes one location read from JSON: building, department, hallway, room, and the cameras tied
 * to it.
 */
package com.ralvenex.myco.smartsense.networking.model

import com.google.gson.annotations.SerializedName

/**
 * Several properties differ from their JSON keys, such as cameraNames from cameraNamelocation, so
 * the annotations decide what Gson reads.
 */
data class LocationData(
    @SerializedName("building")
    val building: String,
    @SerializedName("cameraID")
    val cameraIds: List<Int>,
    @SerializedName("cameraNamelocation")
    val cameraNames: List<String>,
    @SerializedName("cameraRtsp")
    val cameraRtsps: List<String>,
    @SerializedName("department")
    val department: String,
    @SerializedName("hallway")
    val hallway: String,
    @SerializedName("locationID")
    val locationID: Int,
    @SerializedName("roomname")
    val roomname: String,
    @SerializedName("nismId")
    val nismId: Int
)
