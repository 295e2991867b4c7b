package com.ralvenex.myco.smartsense.networking.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * departments carries the annotation "assignmentAreas", so its property name and annotated name
 * differ.
 */
data class User(
    @field:b_2("username") val username: String,
    @field:b_2("firstName") val firstName: String,
    @field:b_2("lastName") val lastName: String,
    @field:b_2("id") val id: String,
    @field:b_2("role") val role: String,
    @field:b_2("assignmentAreas") val departments: List<String>,
    @field:b_2("token") val token: String
)
