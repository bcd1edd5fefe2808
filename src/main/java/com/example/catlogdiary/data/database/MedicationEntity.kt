/*
 * Medication schedule tied to a cat by catId and timed by hour and minute; enabled unless stated.
 */
package com.example.catlogdiary.data.database

data class MedicationEntity(
    val id: String,
    val catId: String,
    val name: String,
    val dosage: String,
    val hour: Int,
    val minute: Int,
    val isRecurring: Boolean,
    val isEnabled: Boolean = true
)
