/*
 * Hilt entry point on the SingletonComponent that injects a MedicationAlarmReceiver, setting its
 * repository field from the component's CatRepository binding.
 */
package com.example.catlogdiary.service;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MedicationAlarmReceiver.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface MedicationAlarmReceiver_GeneratedInjector {
  void injectMedicationAlarmReceiver(MedicationAlarmReceiver broadcastReceiver);
}
