/*
 * Builds the database and DAO through AppModule's providers, as the app does, and checks the DAO
 * directly under runBlocking. The tests cover replacement on a repeated id, newest-first ordering
 * by timestamp, deletion by id and the filtering of the urine query. Each test gets a fresh
 * database from a new instance, closed after the test.
 */
package com.example.catlogdiary

import androidx.test.core.app.ApplicationProvider
import com.example.catlogdiary.data.database.AppDatabase
import com.example.catlogdiary.data.database.CatEntity
import com.example.catlogdiary.data.database.LitterLogEntity
import com.example.catlogdiary.data.database.MealLogEntity
import com.example.catlogdiary.data.database.MedicationEntity
import com.example.catlogdiary.data.database.MedicationLogEntity
import com.example.catlogdiary.data.database.WeightLogEntity
import com.example.catlogdiary.di.AppModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The committed AppDatabase_Impl and CatDao_Impl, as AppModule builds them. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    /**
     * A new test-class instance is made for each test, so each test builds its own database, which
     * close() shuts afterwards.
     */
    private val db: AppDatabase = AppModule.provideDatabase(ApplicationProvider.getApplicationContext())
    private val dao = AppModule.provideCatDao(db)

    @After
    fun close() = db.close()

    @Test
    fun catsAndWeightsAreStoredReadNewestFirstAndDeleted() = runBlocking {
        val cat = CatEntity("c1", "Mimi", "Siamese", 3, true, avatarPath = "/a.jpg")
        dao.insertCat(cat)
        // A second insert with the same id replaces the row instead of adding one.
        dao.insertCat(cat.copy(name = "Mimi II"))
        assertEquals(listOf(cat.copy(name = "Mimi II")), dao.getCats().first())

        dao.insertWeight(WeightLogEntity("w1", "c1", 4.2, 100))
        dao.insertWeight(WeightLogEntity("w2", "c1", 4.4, 200))
        dao.insertWeight(WeightLogEntity("w3", "c2", 5.0, 300))
        // Ordered by timestamp, newest first: w2 (200) before w1 (100); w3 belongs to c2.
        assertEquals(listOf("w2", "w1"), dao.getWeights("c1").first().map { it.id })
        dao.deleteWeight("w2")
        assertEquals(listOf(WeightLogEntity("w1", "c1", 4.2, 100)), dao.getWeights("c1").first())

        dao.deleteCat("c1")
        assertEquals(emptyList<CatEntity>(), dao.getCats().first())
        // Deleting the cat leaves its weight rows in place: w1 is still there.
        assertEquals(1, dao.getWeights("c1").first().size)
    }

    @Test
    fun litterMealAndMedicationRowsRoundTrip() = runBlocking {
        val litter = LitterLogEntity("l1", "c1", "Stool", true, 10, 6, 0.75f, true)
        dao.insertLitter(litter)
        dao.insertLitter(LitterLogEntity("l2", "c1", "Urine", false, 20))
        // l2 (timestamp 20) comes before l1 (10); l2 takes the defaults for the fields not given.
        assertEquals(listOf("l2", "l1"), dao.getLitterLogs("c1").first().map { it.id })
        // Index 1 is l1, which must round-trip with every field.
        assertEquals(litter, dao.getLitterLogs("c1").first()[1])

        val meal = MealLogEntity("m1", "c1", "Wet", 85.5, 30)
        dao.insertMealLog(meal)
        assertEquals(listOf(meal), dao.getMealLogs("c1").first())

        val med = MedicationEntity("d1", "c1", "Amoxicillin", "50 mg", 8, 30, true, false)
        dao.insertMedication(med)
        assertEquals(listOf(med), dao.getMedications("c1").first())
        assertEquals(med, dao.getMedicationById("d1"))
        dao.insertMedicationLog(MedicationLogEntity("g1", "d1", "c1", 40, "Anna", "50 mg"))
        dao.insertMedicationLog(MedicationLogEntity("g2", "d1", "c1", 50, "Ben", "50 mg"))
        // Newest first: Ben's log at 50 before Anna's at 40.
        assertEquals(listOf("Ben", "Anna"), dao.getMedicationLogs("c1").first().map { it.administeredBy })

        dao.deleteMedication("d1")
        assertNull(dao.getMedicationById("d1"))
        assertEquals(emptyList<MedicationEntity>(), dao.getMedications("c1").first())
    }

    @Test
    fun urineQueryKeepsOnlyThisCatsUrineEventsFromTheBoundOn() = runBlocking {
        dao.insertLitter(LitterLogEntity("at", "c1", "Urine", false, 1000))
        dao.insertLitter(LitterLogEntity("after", "c1", "Urine", false, 1500))
        dao.insertLitter(LitterLogEntity("before", "c1", "Urine", false, 999))
        dao.insertLitter(LitterLogEntity("stool", "c1", "Stool", false, 1200))
        dao.insertLitter(LitterLogEntity("upper", "c1", "URINE", false, 1200))
        dao.insertLitter(LitterLogEntity("other", "c2", "Urine", false, 1200))
        // The bound is inclusive (1000 kept, 999 dropped) and the event type must match exactly,
        // so "URINE", the stool event and the other cat's event are left out.
        assertEquals(setOf("at", "after"), dao.getUrineLogsSince("c1", 1000).map { it.id }.toSet())
    }
}
