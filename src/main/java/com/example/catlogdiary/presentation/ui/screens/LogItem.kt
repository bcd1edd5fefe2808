package com.example.catlogdiary.presentation.ui.screens

import com.example.catlogdiary.data.database.LitterLogEntity
import com.example.catlogdiary.data.database.WeightLogEntity

/**
 * One entry of the dashboard's merged history: a weight reading or a litter box event.
 */
sealed class LogItem {
    abstract val id: String
    abstract val timestamp: Long

    data class WeightItem(val weight: WeightLogEntity) : LogItem() {
        override val id: String get() = weight.id
        override val timestamp: Long get() = weight.timestamp
    }

    data class LitterItem(val litter: LitterLogEntity) : LogItem() {
        override val id: String get() = litter.id
        override val timestamp: Long get() = litter.timestamp
    }
}
