/*
 * Declares the Room database over six tables at schema version 4, reaching all of them through one
 * DAO.
 */
package com.example.catlogdiary.data.database

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [CatEntity::class, WeightLogEntity::class, LitterLogEntity::class, MedicationEntity::class, MedicationLogEntity::class, MealLogEntity::class], version = 4, exportSchema = true)
abstract class AppDatabase : RoomDatabase() {
    abstract fun catDao(): CatDao
}
