package com.example.catlogdiary

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import dagger.hilt.android.AndroidEntryPoint

/**
 * Main entry point for CatLog Diary.
 * Enables Edge-to-Edge display for modern full-screen experience.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before setContent so the UI draws behind the status and navigation bars from its
        // first frame.
        enableEdgeToEdge()
        setContent {
            CatLogDiaryApp()
        }
    }
}
