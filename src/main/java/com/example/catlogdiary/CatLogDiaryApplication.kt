package com.example.catlogdiary

import dagger.hilt.android.HiltAndroidApp

/**
 * CatLog Diary: Application class.
 * Serves as the container for the Hilt Dependency Injection graph.
 */
@HiltAndroidApp
class CatLogDiaryApplication : Hilt_CatLogDiaryApplication()
