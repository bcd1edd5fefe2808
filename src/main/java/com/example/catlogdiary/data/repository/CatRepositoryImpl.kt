/*
 * Implements CatRepository by passing each call, with its arguments unchanged, to the injected
 * CatDao, so results and exceptions are the DAO's own. Reads that return a Flow hand back the
 * DAO's Flow as is, with no mapping or filtering. Hilt builds the class through its @Inject
 * constructor, and AppModule exposes it under the CatRepository interface.
 */
package com.example.catlogdiary.data.repository

import com.example.catlogdiary.data.database.CatDao
import com.example.catlogdiary.data.database.CatEntity
import com.example.catlogdiary.data.database.LitterLogEntity
import com.example.catlogdiary.data.database.MealLogEntity
import com.example.catlogdiary.data.database.MedicationEntity
import com.example.catlogdiary.data.database.MedicationLogEntity
import com.example.catlogdiary.data.database.WeightLogEntity
import com.example.catlogdiary.domain.repository.CatRepository
import javax.inject.Inject

/**
 * CatRepository on Room: every operation goes straight to CatDao.
 */
class CatRepositoryImpl @Inject constructor(
    private val catDao: CatDao
) : CatRepository {
    /**
     * Return types are inferred from CatDao, so each DAO signature must keep matching the
     * interface member it overrides, or this class stops compiling.
     */
    override fun getCats() = catDao.getCats()
    override suspend fun insertCat(cat: CatEntity) = catDao.insertCat(cat)
    override suspend fun deleteCat(catId: String) = catDao.deleteCat(catId)

    override fun getWeights(catId: String) = catDao.getWeights(catId)
    override suspend fun insertWeight(weight: WeightLogEntity) = catDao.insertWeight(weight)
    override suspend fun deleteWeight(weightId: String) = catDao.deleteWeight(weightId)

    override fun getLitterLogs(catId: String) = catDao.getLitterLogs(catId)
    override suspend fun insertLitter(litter: LitterLogEntity) = catDao.insertLitter(litter)
    /**
     * A one-shot suspend query that returns a plain list, unlike the Flow reads around it.
     */
    override suspend fun getUrineLogsSince(catId: String, sinceTimestamp: Long) =
        catDao.getUrineLogsSince(catId, sinceTimestamp)

    override fun getMedications(catId: String) = catDao.getMedications(catId)
    override suspend fun insertMedication(medication: MedicationEntity) = catDao.insertMedication(medication)
    override suspend fun deleteMedication(id: String) = catDao.deleteMedication(id)
    override suspend fun getMedicationById(id: String) = catDao.getMedicationById(id)

    override fun getMedicationLogs(catId: String) = catDao.getMedicationLogs(catId)
    override suspend fun insertMedicationLog(log: MedicationLogEntity) = catDao.insertMedicationLog(log)

    override fun getMealLogs(catId: String) = catDao.getMealLogs(catId)
    override suspend fun insertMealLog(meal: MealLogEntity) = catDao.insertMealLog(meal)
}
