/*
 * Holds the app's cat list, the selected cat's id and every flow of that cat's logs, and turns
 * each screen action into a coroutine in viewModelScope that writes through CatRepository. The
 * per-cat flows are rebuilt with flatMapLatest whenever the selection changes. Medication actions
 * keep the stored rows and the AlarmManager alarms in step through MedicationScheduler. A picked
 * photo is copied on the IO dispatcher before the cat row that points at it is inserted. The
 * health warning re-runs a urine query each time the selected cat's litter logs emit.
 */
package com.example.catlogdiary.presentation.viewmodel

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.catlogdiary.data.database.CatEntity
import com.example.catlogdiary.data.database.LitterLogEntity
import com.example.catlogdiary.data.database.MealLogEntity
import com.example.catlogdiary.data.database.MedicationEntity
import com.example.catlogdiary.data.database.MedicationLogEntity
import com.example.catlogdiary.data.database.WeightLogEntity
import com.example.catlogdiary.domain.repository.CatRepository
import com.example.catlogdiary.service.MedicationScheduler
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The state and actions of every screen. The selected cat's rows follow the selection; actions
 * act on the selected cat and do nothing while none is selected.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class AppViewModel @Inject constructor(
    private val repository: CatRepository,
    @ApplicationContext private val context: Context
) : ViewModel() {

    /**
     * Eager sharing starts collecting when the view model is built, so value is current even with
     * no collector; it is an empty list until the first emission.
     */
    val cats: StateFlow<List<CatEntity>> =
        repository.getCats().stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    private val _selectedCatId = MutableStateFlow<String?>(null)
    val selectedCatId: StateFlow<String?> = _selectedCatId.asStateFlow()

    /**
     * flatMapLatest drops the previous cat's query on each change of selection; a null selection
     * emits one empty list and nothing more.
     */
    private fun <T> ofSelectedCat(query: (String) -> Flow<List<T>>): Flow<List<T>> =
        _selectedCatId.flatMapLatest { id -> if (id == null) flowOf(emptyList()) else query(id) }

    /**
     * These stay cold flows, so each collector runs its own query subscription.
     */
    val weights: Flow<List<WeightLogEntity>> = ofSelectedCat(repository::getWeights)
    val litterLogs: Flow<List<LitterLogEntity>> = ofSelectedCat(repository::getLitterLogs)
    val mealLogs: Flow<List<MealLogEntity>> = ofSelectedCat(repository::getMealLogs)
    val medications: Flow<List<MedicationEntity>> = ofSelectedCat(repository::getMedications)
    val medicationLogs: Flow<List<MedicationLogEntity>> = ofSelectedCat(repository::getMedicationLogs)

    /**
     * Checked again on every change of the selected cat's litter logs, over its urine events of
     * the last 24 hours: blood or straining in any of them, or more than 4 of them, gives a
     * warning; otherwise null.
     */
    val healthAnomalyWarning: Flow<String?> = _selectedCatId.flatMapLatest { id ->
        if (id == null) {
            flowOf(null)
        } else {
            // The litter log list is used only as a trigger; the urine query runs again on each
            // emission, with its 24-hour cutoff taken at that moment, so the warning does not
            // change with the clock alone.
            repository.getLitterLogs(id).map {
                val urine = repository.getUrineLogsSince(id, System.currentTimeMillis() - DAY_MS)
                when {
                    // Blood or straining is checked before the count, so 6 urine events with one
                    // bloody one give the blood message; 5 clean events give the count message,
                    // and 4 give null.
                    urine.any { it.bloodPresence || it.straining } ->
                        "Blood or straining seen in urine within 24 hours. Contact your vet."
                    urine.size > 4 ->
                        "Urinating more often than usual: ${urine.size} times within 24 hours."
                    else -> null
                }
            }
        }
    }

    fun selectCat(id: String) {
        _selectedCatId.value = id
    }

    fun deleteCat(id: String) {
        // The selection is cleared at once, before the launch, so the selected cat's flows switch
        // to empty and withSelectedCat actions do nothing from the moment of the call.
        if (_selectedCatId.value == id) _selectedCatId.value = null
        viewModelScope.launch {
            // The medication list is read once with first(), and each alarm is cancelled before
            // the cat row is deleted.
            repository.getMedications(id).first().forEach { MedicationScheduler.cancel(context, it.id) }
            repository.deleteCat(id)
        }
    }

    fun addCat(
        name: String,
        breed: String,
        age: Int,
        sterilised: Boolean,
        gender: String,
        microchipId: String,
        activityBaseline: String,
        photo: Uri? = null
    ) {
        // The id is made before the launch so that the photo file name and the cat row share it.
        val id = newId()
        viewModelScope.launch {
            // avatarPath is null when no photo was given or the resolver gives no stream.
            val avatarPath = photo?.let { copyPhoto(id, it) }
            repository.insertCat(
                CatEntity(
                    id, name, breed, age, sterilised, gender,
                    microchipId = microchipId,
                    activityBaseline = activityBaseline,
                    avatarPath = avatarPath
                )
            )
        }
    }

    /** Copies the picked photo into the app's files folder and returns the copy's path. */
    private suspend fun copyPhoto(catId: String, photo: Uri): String? = withContext(Dispatchers.IO) {
        // The copy is named after the cat id; File.outputStream truncates, so a file already at
        // that name is overwritten.
        context.contentResolver.openInputStream(photo)?.use { input ->
            val file = File(context.filesDir, "avatar_$catId.jpg")
            file.outputStream().use { input.copyTo(it) }
            file.absolutePath
        }
    }

    /**
     * The timestamp is taken when the insert runs inside the coroutine, not when logWeight is
     * called.
     */
    fun logWeight(kg: Double) = withSelectedCat { catId ->
        repository.insertWeight(WeightLogEntity(newId(), catId, kg, System.currentTimeMillis()))
    }

    /**
     * Deleting a weight is by row id only and does not depend on the selected cat.
     */
    fun deleteWeight(id: String) {
        viewModelScope.launch { repository.deleteWeight(id) }
    }

    fun logLitter(eventType: String, bloodPresence: Boolean, consistency: Int, volume: Float, straining: Boolean) =
        withSelectedCat { catId ->
            repository.insertLitter(
                LitterLogEntity(newId(), catId, eventType, bloodPresence, System.currentTimeMillis(), consistency, volume, straining)
            )
        }

    fun logMeal(foodType: String, grams: Double) = withSelectedCat { catId ->
        repository.insertMealLog(MealLogEntity(newId(), catId, foodType, grams, System.currentTimeMillis()))
    }

    fun addMedication(name: String, dosage: String, hour: Int, minute: Int, isRecurring: Boolean) =
        withSelectedCat { catId ->
            val medication = MedicationEntity(newId(), catId, name, dosage, hour, minute, isRecurring)
            // The row is inserted before the alarm is set, so a firing alarm can find it by id.
            repository.insertMedication(medication)
            MedicationScheduler.schedule(context, medication)
        }

    fun setMedicationEnabled(medication: MedicationEntity, enabled: Boolean) {
        viewModelScope.launch {
            // The copy keeps the id, so the insert stores the changed row under the same key.
            val updated = medication.copy(isEnabled = enabled)
            repository.insertMedication(updated)
            // Cancelling needs only the id, because the PendingIntent is matched on the id in its
            // data URI.
            if (enabled) MedicationScheduler.schedule(context, updated) else MedicationScheduler.cancel(context, medication.id)
        }
    }

    fun deleteMedication(medication: MedicationEntity) {
        viewModelScope.launch {
            repository.deleteMedication(medication.id)
            MedicationScheduler.cancel(context, medication.id)
        }
    }

    /**
     * The dosage is copied into the log, so later changes to the medication do not alter what was
     * recorded as given.
     */
    fun markMedicationGiven(medication: MedicationEntity, administeredBy: String) {
        viewModelScope.launch {
            repository.insertMedicationLog(
                MedicationLogEntity(
                    newId(), medication.id, medication.catId, System.currentTimeMillis(), administeredBy, medication.dosage
                )
            )
        }
    }

    private fun withSelectedCat(action: suspend (String) -> Unit) {
        // The cat id is read when the action is called, so a later change of selection does not
        // redirect the write.
        val catId = _selectedCatId.value ?: return
        viewModelScope.launch { action(catId) }
    }

    /**
     * Random UUID strings serve as the row ids.
     */
    private fun newId() = UUID.randomUUID().toString()

    private companion object {
        // 24 × 60 × 60 × 1000 = 86,400,000 ms.
        const val DAY_MS = 24L * 60 * 60 * 1000
    }
}
