/*
 * Drives the AppViewModel held by a launched MainActivity through its actions, and waits on its
 * flows until they show the expected rows. Because actions launch coroutines, each assertion waits
 * on the flow it concerns instead of reading it at once. The second test collects
 * healthAnomalyWarning on an IO scope and steps the selected cat's litter logs through each branch
 * of the warning.
 */
package com.example.catlogdiary

import android.net.Uri
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.example.catlogdiary.data.database.LitterLogEntity
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** AppViewModel as the app's Hilt graph builds it, on the app's database. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TALL_SCREEN)
class AppViewModelTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Adds a cat with a temporary photo, checks the stored fields and that the avatar is a copy in
     * filesDir with the same bytes, then selects the cat.
     */
    private fun addSelectedCat(): String {
        val vm = compose.viewModel
        val photo = File.createTempFile("picked", ".jpg").apply { writeText("jpeg bytes") }
        vm.addCat("Mimi", "Siamese", 3, true, "Female", "985", "High", Uri.fromFile(photo))
        // single() also checks that exactly one cat exists.
        val cat = compose.waitForValue(vm.cats) { it.isNotEmpty() }.single()
        assertEquals(listOf("Mimi", "Siamese", "Female", "985", "High"), listOf(cat.name, cat.breed, cat.gender, cat.microchipId, cat.activityBaseline))
        val avatar = File(cat.avatarPath!!)
        assertEquals(compose.activity.filesDir to "jpeg bytes", avatar.parentFile to avatar.readText())
        vm.selectCat(cat.id)
        return cat.id
    }

    @Test
    fun actionsChangeWhatTheSelectedCatsFlowsEmit() {
        val vm = compose.viewModel
        val catId = addSelectedCat()
        vm.logWeight(4.2)
        vm.logLitter("Stool", true, 6, 0.25f, true)
        vm.logMeal("Wet", 80.0)
        vm.addMedication("Amoxicillin", "50 mg", 8, 30, true)

        // The four actions run in separate coroutines, so each flow is awaited on its own.
        val weight = compose.waitForValue(vm.weights) { it.isNotEmpty() }.single()
        assertEquals(catId to 4.2, weight.catId to weight.weightKg)
        val litter = compose.waitForValue(vm.litterLogs) { it.isNotEmpty() }.single()
        assertEquals(LitterLogEntity(litter.id, catId, "Stool", true, litter.timestamp, 6, 0.25f, true), litter)
        val meal = compose.waitForValue(vm.mealLogs) { it.isNotEmpty() }.single()
        assertEquals("Wet" to 80.0, meal.foodType to meal.amountGrams)

        val medication = compose.waitForValue(vm.medications) { it.isNotEmpty() }.single()
        vm.markMedicationGiven(medication, "Anna")
        val given = compose.waitForValue(vm.medicationLogs) { it.isNotEmpty() }.single()
        assertEquals(listOf(medication.id, catId, "Anna", "50 mg"), listOf(given.medicationId, given.catId, given.administeredBy, given.dosage))
        vm.setMedicationEnabled(medication, false)
        compose.waitForValue(vm.medications) { !it.single().isEnabled }
        vm.deleteMedication(medication)
        compose.waitForValue(vm.medications) { it.isEmpty() }

        vm.deleteWeight(weight.id)
        compose.waitForValue(vm.weights) { it.isEmpty() }

        // After deleteCat the selection is null at once, the selected flows emit empty, and a
        // later logWeight writes nothing; this is checked straight on the repository for the old
        // id.
        vm.deleteCat(catId)
        assertNull(vm.selectedCatId.value)
        compose.waitForValue(vm.cats) { it.isEmpty() }
        assertEquals(emptyList<Any>(), runBlocking { vm.litterLogs.first() })
        vm.logWeight(5.0)
        // waitForIdle lets any coroutine that was launched run before the absence of a weight is
        // asserted.
        compose.waitForIdle()
        assertEquals(0, runBlocking { compose.repository.getWeights(catId).first() }.size)
    }

    @Test
    fun warningFollowsTheLastDaysUrineEventsOfTheSelectedCat() {
        val vm = compose.viewModel
        val repository = compose.repository
        val catId = addSelectedCat()
        // The non-null starting value tells an emitted null apart from no emission yet.
        val warning = MutableStateFlow<String?>("not evaluated")
        // Collection runs on its own IO scope, which is cancelled at the end so the collector
        // stops.
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch { vm.healthAnomalyWarning.collect { warning.value = it } }
        fun awaitWarning(condition: (String?) -> Boolean) = compose.await { condition(warning.value) }
        awaitWarning { it == null }

        val now = System.currentTimeMillis()
        val hour = 60 * 60 * 1000L
        runBlocking {
            // None of these three count: a bloody urine event 25 hours old, a bloody stool event
            // and another cat's urine event. The four clean urine events that follow make 4, which
            // is not over 4, so the warning is null.
            repository.insertLitter(LitterLogEntity("old", catId, "Urine", true, now - 25 * hour, straining = true))
            repository.insertLitter(LitterLogEntity("stool", catId, "Stool", true, now, straining = true))
            repository.insertLitter(LitterLogEntity("other", "other-cat", "Urine", true, now))
            repeat(4) { repository.insertLitter(LitterLogEntity("u$it", catId, "Urine", false, now - it * hour)) }
        }
        // Six rows of this cat: old, stool and u0 to u3; the other cat's row is not among them.
        compose.waitForValue(vm.litterLogs) { it.size == 6 }
        assertNull(runBlocking { vm.healthAnomalyWarning.first() })

        runBlocking { repository.insertLitter(LitterLogEntity("b", catId, "Urine", true, now)) }
        awaitWarning { it?.startsWith("Blood or straining") == true }
        // Inserting id "b" again as a clean stool event replaces the bloody urine row, so the
        // count falls back to 4 clean urine events and the warning to null.
        runBlocking { repository.insertLitter(LitterLogEntity("b", catId, "Stool", false, now)) }
        awaitWarning { it == null }
        // A fifth clean urine event within the day gives the count message.
        vm.logLitter("Urine", false, 4, 0.5f, false)
        awaitWarning { it?.contains("5 times") == true }
        // Replacing "b" with a straining urine event makes 6 urine events, and the
        // blood-or-straining message wins over the count.
        runBlocking { repository.insertLitter(LitterLogEntity("b", catId, "Urine", false, now, straining = true)) }
        awaitWarning { it?.startsWith("Blood or straining") == true }
        scope.cancel()
        // After cancelling, the last collected value is still the warning.
        assertTrue(warning.value!!.isNotEmpty())
    }
}
