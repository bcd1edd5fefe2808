/*
 * Declares the data operations the presentation layer uses, grouped by record kind: cats, weights,
 * litter events, medications, medication logs and meals. Per-cat reads take a catId. Writes are
 * suspend functions that take an entity, and deletes take an id string.
 */
package com.example.catlogdiary.domain.repository

import com.example.catlogdiary.data.database.CatEntity
import com.example.catlogdiary.data.database.LitterLogEntity
import com.example.catlogdiary.data.database.MealLogEntity
import com.example.catlogdiary.data.database.MedicationEntity
import com.example.catlogdiary.data.database.MedicationLogEntity
import com.example.catlogdiary.data.database.WeightLogEntity
import kotlinx.coroutines.flow.Flow

/**
 * The app's data operations. List reads are Flows that emit again when their table changes.
 */
interface CatRepository {
    fun getCats(): Flow<List<CatEntity>>
    suspend fun insertCat(cat: CatEntity)
    suspend fun deleteCat(catId: String)

    fun getWeights(catId: String): Flow<List<WeightLogEntity>>
    suspend fun insertWeight(weight: WeightLogEntity)
    suspend fun deleteWeight(weightId: String)

    fun getLitterLogs(catId: String): Flow<List<LitterLogEntity>>
    suspend fun insertLitter(litter: LitterLogEntity)
    /**
     * Unlike the Flow reads, this returns one snapshot of the matching rows and does not update
     * afterwards.
     */
    suspend fun getUrineLogsSince(catId: String, sinceTimestamp: Long): List<LitterLogEntity>

    fun getMedications(catId: String): Flow<List<MedicationEntity>>
    suspend fun insertMedication(medication: MedicationEntity)
    suspend fun deleteMedication(id: String)
    /**
     * Nullable, so callers must handle an id that finds no medication.
     */
    suspend fun getMedicationById(id: String): MedicationEntity?

    fun getMedicationLogs(catId: String): Flow<List<MedicationLogEntity>>
    suspend fun insertMedicationLog(log: MedicationLogEntity)

    fun getMealLogs(catId: String): Flow<List<MealLogEntity>>
    suspend fun insertMealLog(meal: MealLogEntity)
}
