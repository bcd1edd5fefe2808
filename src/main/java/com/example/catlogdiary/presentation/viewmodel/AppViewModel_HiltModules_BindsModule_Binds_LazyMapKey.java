package com.example.catlogdiary.presentation.viewmodel;

/**
 * A class to expose {@code LazyClassKey} in the generated source as accessible.
 */
public final class AppViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * This typed field keeps AppViewModel referenced while the key is held as a string.
   */
  static AppViewModel keepFieldType;

  public static String lazyClassKeyName = "com.example.catlogdiary.presentation.viewmodel.AppViewModel";
}
