/*
 * Declares the injection method that SingletonC implements so the application object receives its
 * members from the root component.
 */
package com.example.catlogdiary;

public interface CatLogDiaryApplication_GeneratedInjector {
  void injectCatLogDiaryApplication(CatLogDiaryApplication catLogDiaryApplication);
}
