package com.ralvenex.myco.smartsense.networking.model

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Several property names differ from their keys ("cameraID", "cameraNamelocation", "cameraRtsp",
 * "roomname"). The annotation strings, not the property names, must match the server.
 */
data class LocationData(
    @JsonName("building")
    val building: String,
    @JsonName("cameraID")
    val cameraIds: List<Int>,
    @JsonName("cameraNamelocation")
    val cameraNames: List<String>,
    @JsonName("cameraRtsp")
    val cameraRtsps: List<String>,
    @JsonName("department")
    val department: String,
    @JsonName("hallway")
    val hallway: String,
    @JsonName("locationID")
    val locationID: Int,
    @JsonName("roomname")
    val roomname: String,
    @JsonName("nismId")
    val nismId: Int
)
