package com.example.catlogdiary.data.database

/**
 * weightKg is in kilograms; every field, including timestamp, must be supplied.
 */
data class WeightLogEntity(
    val id: String,
    val catId: String,
    val weightKg: Double,
    val timestamp: Long
)
