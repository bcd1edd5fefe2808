/*
 * Handles a medication alarm: it loads the medication named in the intent's extra under
 * runBlocking and does nothing if the row is gone or disabled. Otherwise it creates the reminder
 * channel if it is missing and posts the reminder. It then sets the next alarm for a recurring
 * medication, or stores a one-time medication as disabled.
 */
package com.example.catlogdiary.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.example.catlogdiary.R
import com.example.catlogdiary.domain.repository.CatRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

/**
 * Fired by a medication's alarm: posts its reminder and, for a daily one, sets the next day's
 * alarm; a one-time one is turned off. A deleted or disabled medication is left alone.
 */
@AndroidEntryPoint
class MedicationAlarmReceiver : Hilt_MedicationAlarmReceiver() {
    @Inject
    lateinit var repository: CatRepository

    override fun onReceive(context: Context, intent: Intent) {
        // super.onReceive injects repository, so it must run before repository is read.
        super.onReceive(context, intent)
        val id = intent.getStringExtra(MedicationScheduler.EXTRA_MEDICATION_ID) ?: return
        val medication = runBlocking { repository.getMedicationById(id) }
        if (medication == null || !medication.isEnabled) return

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "Medication reminders", NotificationManager.IMPORTANCE_HIGH)
            )
        }
        val notification = Notification.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_launcher_foreground)
            .setContentTitle("Medication: ${medication.name}")
            .setContentText("Time to give ${medication.dosage}")
            .setAutoCancel(true)
            .build()
        // The notification id is the hash of the medication id, so a new reminder for the same
        // medication replaces its earlier one.
        manager.notify(medication.id.hashCode(), notification)

        if (medication.isRecurring) {
            // nextTriggerAt picks the first hour:minute strictly after now, so an alarm fired at
            // or after 08:30 sets the next one for 08:30 the next day.
            MedicationScheduler.schedule(context, medication)
        } else {
            runBlocking { repository.insertMedication(medication.copy(isEnabled = false)) }
        }
    }

    private companion object {
        const val CHANNEL_ID = "medication_reminders"
    }
}
