/*
 * Tests medication reminders end to end on Robolectric shadows: adding a medication through the UI
 * or the view model, the alarm it sets, and what a fired alarm and a boot broadcast do. The shadow
 * AlarmManager's scheduled list stands for the set alarms, and an alarm is fired by sending its
 * PendingIntent by hand and idling the main looper so the receiver runs.
 */
package com.example.catlogdiary

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextClearance
import androidx.test.core.app.ApplicationProvider
import com.example.catlogdiary.data.database.MedicationEntity
import com.example.catlogdiary.service.MedicationScheduler
import java.util.Calendar
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm

/** Medications on the Actions screen, their alarms, MedicationAlarmReceiver and BootReceiver. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TALL_SCREEN)
class MedicationReminderTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    private val alarms = shadowOf(alarmManager)
    private val notifications = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    /**
     * Adds a medication at 20:15 with dosage "1 pill" and waits for both its row and its alarm;
     * when enabled is false it then turns the medication off and waits until the stored row shows
     * that.
     */
    private fun addMedication(name: String, isRecurring: Boolean = true, enabled: Boolean = true): MedicationEntity {
        val vm = compose.viewModel
        vm.addMedication(name, "1 pill", 20, 15, isRecurring)
        val medication = compose.waitForValue(vm.medications) { list -> list.any { it.name == name } }.first { it.name == name }
        compose.await { alarms.scheduledAlarms.any { it.medicationId == medication.id } }
        if (!enabled) {
            vm.setMedicationEnabled(medication, false)
            compose.waitForValue(vm.medications) { list -> list.none { it.id == medication.id && it.isEnabled } }
        }
        return medication
    }

    /**
     * Tells which medication an alarm belongs to from the extra in the PendingIntent's saved
     * intent.
     */
    private val ScheduledAlarm.medicationId: String?
        get() = shadowOf(operation!!).savedIntent.getStringExtra(MedicationScheduler.EXTRA_MEDICATION_ID)

    private fun cancel(alarm: ScheduledAlarm) = alarmManager.cancel(alarm.operation!!)

    /**
     * The alarm is cancelled first so that it leaves the scheduled list before it is sent, and
     * idling the looper runs the receiver.
     */
    private fun fire(alarm: ScheduledAlarm) {
        cancel(alarm)
        alarm.operation!!.send()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun addingOnTheActionsScreenSetsItsAlarmAndGivenDosesAreListed() {
        compose.addAndSelectCat("Mimi")
        compose.openTab("Actions")
        compose.type("Medication name", "Amoxicillin")
        compose.type("Dosage", "50 mg")
        // Hour 24 is out of range, so the first click must add nothing; only the retry with 8 adds
        // the single row asserted below.
        compose.type("Hour (0-23)", "24")
        compose.type("Minute (0-59)", "30")
        compose.click("Add Medication")
        compose.onNodeWithText("Hour (0-23)").performTextClearance()
        compose.type("Hour (0-23)", "8")
        compose.click("Add Medication")
        compose.waitForText("Amoxicillin (50 mg) at 08:30 daily")
        assertEquals(1, runBlocking { compose.viewModel.medications.first() }.size)

        val alarm = alarms.scheduledAlarms.single()
        val now = System.currentTimeMillis()
        val at = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
        assertEquals(8 to 30, at.get(Calendar.HOUR_OF_DAY) to at.get(Calendar.MINUTE))
        // The next trigger lies strictly after now and no more than 24 hours ahead.
        assertTrue(alarm.triggerAtTime > now && alarm.triggerAtTime <= now + 24 * 60 * 60 * 1000L)

        // Given is clicked once before Given by is filled and once after.
        compose.click("Given")
        compose.type("Given by", "Anna")
        compose.click("Given")
        compose.waitForText("Amoxicillin 50 mg by Anna", substring = true)
        assertEquals(1, runBlocking { compose.viewModel.medicationLogs.first() }.size)
    }

    @Test
    fun aFiredAlarmNotifiesAndSetsTheNextDailyOne() {
        compose.addAndSelectCat("Mimi")
        val daily = addMedication("Daily")
        val once = addMedication("Once", isRecurring = false)

        // After both alarms fire, only the daily medication's next alarm remains, and the one-time
        // medication is stored as disabled.
        fire(alarms.scheduledAlarms.single { it.medicationId == once.id })
        fire(alarms.scheduledAlarms.single { it.medicationId == daily.id })

        val posted = notifications.allNotifications.map {
            it.extras.getString(Notification.EXTRA_TITLE) to it.extras.getString(Notification.EXTRA_TEXT)
        }
        assertEquals(setOf("Medication: Once" to "Time to give 1 pill", "Medication: Daily" to "Time to give 1 pill"), posted.toSet())
        val next = alarms.scheduledAlarms.single()
        assertEquals(daily.id, next.medicationId)
        assertTrue(next.triggerAtTime > System.currentTimeMillis())
        compose.waitForValue(compose.viewModel.medications) { list -> list.none { it.id == once.id && it.isEnabled } }
    }

    @Test
    fun disabledOrDeletedMedicationsGetNoAlarmAndNoNotification() {
        compose.addAndSelectCat("Mimi")
        val disabled = addMedication("Paused")
        val deleted = addMedication("Stopped")
        // The PendingIntents are kept so they can be sent after their alarms are cancelled; the
        // receiver then finds one row disabled and the other gone, and posts nothing.
        val operations = alarms.scheduledAlarms.map { it.operation!! }
        compose.viewModel.setMedicationEnabled(disabled, false)
        compose.viewModel.deleteMedication(deleted)
        compose.await { alarms.scheduledAlarms.isEmpty() }

        operations.forEach { it.send() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, notifications.allNotifications.size)
        assertEquals(0, alarms.scheduledAlarms.size)

        // Deleting the cat must cancel the alarms of its medications.
        addMedication("Of a deleted cat")
        compose.viewModel.deleteCat(compose.viewModel.selectedCatId.value!!)
        compose.await { alarms.scheduledAlarms.isEmpty() }
    }

    @Test
    fun bootCompletedSetsTheAlarmsOfEnabledMedications() {
        compose.addAndSelectCat("Mimi")
        val enabled = addMedication("Enabled")
        addMedication("Disabled", enabled = false)
        // Clearing every alarm stands in for a reboot; after the boot broadcast only the enabled
        // medication gets its alarm back.
        alarms.scheduledAlarms.toList().forEach { cancel(it) }

        context.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(enabled.id), alarms.scheduledAlarms.map { it.medicationId })
    }
}
