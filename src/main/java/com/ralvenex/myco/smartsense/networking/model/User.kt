/*
 * Gson model of a user record that carries a role, assigned areas and a token string.
 */
package com.ralvenex.myco.smartsense.networking.model

import com.google.gson.annotations.SerializedName

/**
 * The departments property is read from and written to the JSON key assignmentAreas, not
 * departments.
 */
data class User(
    @field:SerializedName("username") val username: String,
    @field:SerializedName("firstName") val firstName: String,
    @field:SerializedName("lastName") val lastName: String,
    @field:SerializedName("id") val id: String,
    @field:SerializedName("role") val role: String,
    @field:SerializedName("assignmentAreas") val departments: List<String>,
    @field:SerializedName("token") val token: String
)
