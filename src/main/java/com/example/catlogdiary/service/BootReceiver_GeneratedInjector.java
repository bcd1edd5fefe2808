/*
 * Hilt entry point, installed in the application-wide SingletonComponent, through which the
 * component injects the members of a BootReceiver instance.
 */
package com.example.catlogdiary.service;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BootReceiver.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface BootReceiver_GeneratedInjector {
  void injectBootReceiver(BootReceiver broadcastReceiver);
}
