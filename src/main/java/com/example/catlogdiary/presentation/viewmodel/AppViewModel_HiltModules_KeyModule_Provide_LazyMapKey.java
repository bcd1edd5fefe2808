package com.example.catlogdiary.presentation.viewmodel;

/**
 * A class to expose {@code LazyClassKey} in the generated source as accessible.
 */
public final class AppViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static AppViewModel keepFieldType;

  /**
   * This must stay equal to AppViewModel's fully qualified class name, or the key won't match.
   */
  public static String lazyClassKeyName = "com.example.catlogdiary.presentation.viewmodel.AppViewModel";
}
