/*
 * One litter-box event linked to a cat by catId; consistency, volume and straining have defaults.
 */
package com.example.catlogdiary.data.database

data class LitterLogEntity(
    val id: String,
    val catId: String,
    val eventType: String,
    val bloodPresence: Boolean,
    val timestamp: Long,
    val consistency: Int = 4,
    val volume: Float = 0.5f,
    val straining: Boolean = false
)
