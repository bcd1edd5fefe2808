/*
 * Immutable cat profile record; only id, name, breed, age and sterilisation status lack defaults.
 */
package com.example.catlogdiary.data.database

data class CatEntity(
    val id: String,
    val name: String,
    val breed: String,
    val age: Int,
    val sterilised: Boolean,
    val gender: String = "Unknown",
    val birthdate: Long = 0L,
    val microchipId: String = "",
    val activityBaseline: String = "Moderate",
    val avatarPath: String? = null
)
