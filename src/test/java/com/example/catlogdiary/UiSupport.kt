package com.example.catlogdiary

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.rules.ActivityScenarioRule
import com.example.catlogdiary.domain.repository.CatRepository
import com.example.catlogdiary.presentation.viewmodel.AppViewModel
import com.example.catlogdiary.service.MedicationAlarmReceiver
import com.example.catlogdiary.service.MedicationAlarmReceiver_GeneratedInjector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

typealias AppRule = AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity>

/** Tall enough that every screen shows all of its content without scrolling. */
const val TALL_SCREEN = "w411dp-h3000dp"

/** The AppViewModel that the screens share, from the activity's Hilt view model factory. */
val AppRule.viewModel: AppViewModel
    get() = ViewModelProvider(activity as ComponentActivity)[AppViewModel::class.java]

/** The app's singleton CatRepository, as Hilt injects it into a receiver. */
val AppRule.repository: CatRepository
    get() {
        val receiver = MedicationAlarmReceiver()
        ((activity.application as CatLogDiaryApplication).generatedComponent() as MedicationAlarmReceiver_GeneratedInjector)
            .injectMedicationAlarmReceiver(receiver)
        return receiver.repository
    }

/** Waits in real time: the app's database works on its own threads while the main looper idles. */
fun AppRule.await(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (true) {
        waitForIdle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "Condition still not satisfied after 5000 ms" }
        Thread.sleep(10)
    }
}

fun AppRule.waitForText(text: String, substring: Boolean = false) =
    await { onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }

fun AppRule.waitForNoText(text: String, substring: Boolean = false) =
    await { onAllNodesWithText(text, substring).fetchSemanticsNodes().isEmpty() }

fun <T> AppRule.waitForValue(flow: Flow<T>, condition: (T) -> Boolean): T {
    var value: T? = null
    await { runBlocking { flow.first() }.also { value = it }.let(condition) }
    @Suppress("UNCHECKED_CAST")
    return value as T
}

fun AppRule.openTab(label: String) {
    onNodeWithText(label).performClick()
    waitForIdle()
}

fun AppRule.type(label: String, text: String) {
    onNodeWithText(label).performTextInput(text)
}

fun AppRule.click(text: String) {
    onNodeWithText(text).performClick()
    waitForIdle()
}

/** Adds a cat through the Settings form and picks it on the dashboard. */
fun AppRule.addAndSelectCat(name: String) {
    openTab("Settings")
    type("Name", name)
    type("Age (years)", "3")
    click("Add Cat")
    openTab("Dashboard")
    waitForText(name)
    click(name)
}
