/*
 * Hosts the app's one screen area: a bottom navigation bar with three tabs and the content of the
 * chosen tab above it. A single AppViewModel is fetched here and handed to every tab's screen, so
 * state kept in it, such as the chosen cat, carries across tab switches. The tab index lives in
 * saveable state and picks the screen in the when below.
 */
package com.example.catlogdiary

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import com.example.catlogdiary.presentation.ui.screens.ActionsScreen
import com.example.catlogdiary.presentation.ui.screens.DashboardScreen
import com.example.catlogdiary.presentation.ui.screens.SettingsScreen
import com.example.catlogdiary.presentation.viewmodel.AppViewModel

/**
 * The app's main window: Dashboard, Actions and Settings tabs, all on the one AppViewModel.
 */
@Composable
fun CatLogDiaryApp() {
    // hiltViewModel() is scoped to the nearest ViewModelStoreOwner, so switching tabs reuses this
    // instance instead of making one per screen.
    val viewModel: AppViewModel = hiltViewModel()
    var tab by rememberSaveable { mutableIntStateOf(0) }
    // List order sets the tab indices: Dashboard 0, Actions 1, Settings 2. These must match the
    // branches of the when below.
    val tabs = listOf("Dashboard" to Icons.Default.Home, "Actions" to Icons.Default.Add, "Settings" to Icons.Default.Settings)
    MaterialTheme {
        Scaffold(
            containerColor = Color(0xFFFDFBF7),
            bottomBar = {
                NavigationBar(containerColor = Color.White) {
                    tabs.forEachIndexed { index, (label, icon) ->
                        NavigationBarItem(
                            selected = tab == index,
                            onClick = { tab = index },
                            icon = { Icon(icon, contentDescription = null) },
                            label = { Text(label) }
                        )
                    }
                }
            }
        ) { padding ->
            Box(modifier = Modifier.padding(padding)) {
                // Any index other than 0 or 1 falls to Settings, so a stale saved index never
                // leaves the content empty.
                when (tab) {
                    0 -> DashboardScreen(viewModel)
                    1 -> ActionsScreen(viewModel)
                    else -> SettingsScreen(viewModel)
                }
            }
        }
    }
}
