/*
 * Records a dose given, linked by id to both its medication and its cat.
 */
package com.example.catlogdiary.data.database

data class MedicationLogEntity(
    val id: String,
    val medicationId: String,
    val catId: String,
    val timestamp: Long,
    val administeredBy: String,
    val dosage: String
)
