package com.example.catlogdiary.presentation.ui.screens

// Gives no content type for any list item
val SettingsScreenItemsDefault: (Any?) -> Nothing? = { null }
