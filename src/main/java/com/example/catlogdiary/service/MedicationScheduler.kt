package com.example.catlogdiary.service

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.example.catlogdiary.data.database.MedicationEntity
import java.util.Calendar

/**
 * Sets and cancels a medication's reminder: an inexact AlarmManager alarm, which needs no
 * permission, that fires MedicationAlarmReceiver with the medication's id.
 */
object MedicationScheduler {
    const val EXTRA_MEDICATION_ID = "medication_id"

    fun schedule(context: Context, medication: MedicationEntity, now: Long = System.currentTimeMillis()) {
        (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).setAndAllowWhileIdle(
            AlarmManager.RTC_WAKEUP,
            nextTriggerAt(medication.hour, medication.minute, now),
            pendingIntent(context, medication.id)
        )
    }

    fun cancel(context: Context, medicationId: String) {
        (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(pendingIntent(context, medicationId))
    }

    /** The first hour:minute strictly after now, today or tomorrow. */
    fun nextTriggerAt(hour: Int, minute: Int, now: Long): Long {
        val next = Calendar.getInstance().apply {
            timeInMillis = now
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        if (next.timeInMillis <= now) next.add(Calendar.DAY_OF_YEAR, 1)
        return next.timeInMillis
    }

    // The id in the data URI gives each medication its own PendingIntent.
    private fun pendingIntent(context: Context, medicationId: String): PendingIntent =
        PendingIntent.getBroadcast(
            context,
            0,
            Intent(context, MedicationAlarmReceiver::class.java)
                .setData(Uri.parse("catlogdiary://medication/$medicationId"))
                .putExtra(EXTRA_MEDICATION_ID, medicationId),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
}
