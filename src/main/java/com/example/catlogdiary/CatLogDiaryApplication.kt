package com.example.catlogdiary

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

/**
 * CatLog Diary: Application class.
 * Serves as the container for the Hilt Dependency Injection graph.
 */
@HiltAndroidApp
class CatLogDiaryApplication : Application()
