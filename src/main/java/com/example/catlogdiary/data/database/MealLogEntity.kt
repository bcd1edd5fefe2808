/*
 * A meal entry tied to a cat by catId, with no default values.
 */
package com.example.catlogdiary.data.database

data class MealLogEntity(
    val id: String,
    val catId: String,
    val foodType: String,
    val amountGrams: Double,
    val timestamp: Long
)
