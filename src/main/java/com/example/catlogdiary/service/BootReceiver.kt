package com.example.catlogdiary.service

import android.content.Context
import android.content.Intent
import com.example.catlogdiary.domain.repository.CatRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * Alarms do not survive a reboot: on BOOT_COMPLETED this sets again the alarm of every enabled
 * medication of every cat.
 */
@AndroidEntryPoint
class BootReceiver : Hilt_BootReceiver() {
    @Inject
    lateinit var repository: CatRepository

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        if (intent.action != Intent.ACTION_BOOT_COMPLETED) return
        runBlocking {
            repository.getCats().first().forEach { cat ->
                repository.getMedications(cat.id).first()
                    .filter { it.isEnabled }
                    .forEach { MedicationScheduler.schedule(context, it) }
            }
        }
    }
}
