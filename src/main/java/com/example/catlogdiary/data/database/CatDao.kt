/*
 * Room DAO for the cat diary: cats plus their weight, litter, medication and meal records,
 * filtered by a text catId. List reads return Flows that re-emit when their table changes, with
 * log lists newest first; writes and one-off lookups suspend. Every insert uses REPLACE, so an
 * entity with an existing id overwrites that row.
 */
package com.example.catlogdiary.data.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface CatDao {
    // Cat Operations
    @Query("SELECT * FROM cats")
    fun getCats(): Flow<List<CatEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCat(cat: CatEntity)

    /**
     * Removes only the cats row; weight, litter, medication and meal rows with this catId stay,
     * since the tables declare no foreign keys to cascade.
     */
    @Query("DELETE FROM cats WHERE id = :catId")
    suspend fun deleteCat(catId: String)

    // Weight Operations
    @Query("SELECT * FROM weight_logs WHERE catId = :catId ORDER BY timestamp DESC")
    fun getWeights(catId: String): Flow<List<WeightLogEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertWeight(weight: WeightLogEntity)

    /**
     * Matches the log's own id, not catId; an unknown id deletes nothing.
     */
    @Query("DELETE FROM weight_logs WHERE id = :weightId")
    suspend fun deleteWeight(weightId: String)

    // Health Operations
    @Query("SELECT * FROM litter_logs WHERE catId = :catId ORDER BY timestamp DESC")
    fun getLitterLogs(catId: String): Flow<List<LitterLogEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLitter(litter: LitterLogEntity)

    /**
     * Inclusive bound: a log stamped exactly at sinceTimestamp is kept. The eventType match is the
     * exact, case-sensitive text Urine. Rows come in no set order.
     */
    @Query("SELECT * FROM litter_logs WHERE catId = :catId AND eventType = 'Urine' AND timestamp >= :sinceTimestamp")
    suspend fun getUrineLogsSince(catId: String, sinceTimestamp: Long): List<LitterLogEntity>

    // Medication Scheduler Operations
    @Query("SELECT * FROM medications WHERE catId = :catId")
    fun getMedications(catId: String): Flow<List<MedicationEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMedication(medication: MedicationEntity)

    /**
     * Matches the medication's id only; medication_logs rows whose medicationId points to it
     * remain.
     */
    @Query("DELETE FROM medications WHERE id = :id")
    suspend fun deleteMedication(id: String)

    /**
     * Returns null when no medication has this id.
     */
    @Query("SELECT * FROM medications WHERE id = :id")
    suspend fun getMedicationById(id: String): MedicationEntity?

    // Medication Logs Operations
    @Query("SELECT * FROM medication_logs WHERE catId = :catId ORDER BY timestamp DESC")
    fun getMedicationLogs(catId: String): Flow<List<MedicationLogEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMedicationLog(log: MedicationLogEntity)

    // Meal Logs Operations
    @Query("SELECT * FROM meal_logs WHERE catId = :catId ORDER BY timestamp DESC")
    fun getMealLogs(catId: String): Flow<List<MealLogEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMealLog(meal: MealLogEntity)
}
