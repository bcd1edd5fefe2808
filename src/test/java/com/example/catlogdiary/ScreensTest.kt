/*
 * Drives MainActivity under Robolectric through its Compose UI: each test opens tabs, types into
 * labelled fields and clicks buttons with the AppRule helpers, then checks both the on-screen text
 * and the data held by the shared AppViewModel. Some tests seed weights straight through the
 * repository to skip the form. The database writes off the main looper, so checks that follow a
 * write go through the await-based helpers rather than asserting at once. A cat must be added and
 * selected before anything that reads selectedCatId.
 */
package com.example.catlogdiary

import android.content.Intent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ApplicationProvider
import com.example.catlogdiary.data.database.WeightLogEntity
import com.example.catlogdiary.presentation.ui.screens.buildTextReport
import java.text.DateFormat
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The screens, clicked and typed in the real activity. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = TALL_SCREEN)
class ScreensTest {
    /**
     * Launches a fresh MainActivity for each test, on the tall screen set by the class's Config so
     * no content needs scrolling.
     */
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Returns the full text of each node whose text contains the given string, in fetch order,
     * joining a node's text parts with ", ".
     */
    private fun texts(text: String) =
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().map { node ->
            node.config[androidx.compose.ui.semantics.SemanticsProperties.Text].joinToString { it.text }
        }

    private fun addWeights(vararg kg: Double) {
        // The !! fails the test unless a cat is already selected, so call this only after
        // addAndSelectCat.
        val catId = compose.viewModel.selectedCatId.value!!
        runBlocking {
            // Timestamps grow with the index (the first is 1,000,000 ms), so the last weight
            // passed is the newest.
            kg.forEachIndexed { i, w -> compose.repository.insertWeight(WeightLogEntity("w$i", catId, w, 1_000_000L * (i + 1))) }
        }
    }

    @Test
    fun opensOnTheDashboardWithThreeTabs() {
        compose.onNodeWithText("CatLog Diary").assertExists()
        compose.onNodeWithText("Feline Profiles").assertExists()
        compose.onNodeWithText("No cat selected", substring = true).assertExists()
        listOf("Dashboard", "Actions", "Settings").forEach { compose.onNodeWithText(it).assertExists() }
    }

    @Test
    fun settingsAddsAndDeletesCatsAndSavesNoBadInput() {
        compose.openTab("Settings")
        compose.type("Name", "Mimi")
        compose.type("Breed", "Siamese")
        compose.type("Age (years)", "three")
        compose.click("Add Cat")
        compose.onNodeWithText("Age (years)").performTextClearance()
        compose.type("Age (years)", "3")
        compose.click("Male")
        compose.click("Add Cat")
        compose.waitForText("Siamese | 3 years")
        // A second Add Cat with only the age typed must also save nothing; the list stays at one
        // cat.
        compose.type("Age (years)", "4")
        compose.click("Add Cat")
        assertEquals(listOf("Mimi"), compose.viewModel.cats.value.map { it.name })
        assertEquals("Male", compose.viewModel.cats.value.single().gender)

        compose.openTab("Dashboard")
        compose.waitForText("Mimi")
        compose.openTab("Settings")
        // Deleting through the Discard icon must also remove the cat from the dashboard list.
        compose.onNodeWithContentDescription("Discard").performClick()
        compose.waitForNoText("Siamese | 3 years")
        compose.openTab("Dashboard")
        compose.onNodeWithText("Mimi").assertDoesNotExist()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun actionsRecordsReachTheDashboard() {
        compose.addAndSelectCat("Mimi")
        compose.onNodeWithText("No weight or litter logs yet", substring = true).assertExists()
        compose.openTab("Actions")
        compose.type("Weight (kg)", "4.4")
        compose.click("Log Weight")
        compose.waitForText("4.4 kg", substring = true)
        compose.type("Weight (kg)", "heavy")
        compose.click("Log Weight")
        compose.onNodeWithText("Weight (kg)").performTextClearance()
        compose.type("Weight (kg)", "4.6")
        compose.click("Log Weight")
        compose.waitForText("4.6 kg", substring = true)
        compose.click("Blood present")
        compose.click("Straining")
        compose.click("Log Litter Event")
        compose.click("Wet")
        compose.type("Amount (g)", "80")
        compose.click("Log Meal")
        compose.click("Dry")
        // "x" must be rejected, which is why the meal count settles at 2 and the total at 80 + 20
        // = 100g.
        compose.type("Amount (g)", "x")
        compose.click("Log Meal")
        compose.onNodeWithText("Amount (g)").performTextClearance()
        compose.type("Amount (g)", "20")
        compose.click("Log Meal")
        // Waits in real time, since the meal insert finishes on database threads.
        compose.await { runBlocking { compose.viewModel.mealLogs.first() }.size == 2 }

        compose.openTab("Dashboard")
        compose.waitForText("Litter Box: Urine")
        assertEquals(2, runBlocking { compose.viewModel.weights.first() }.size)
        // The expected label fits a 0.2 kg rise over 4.4 kg, about 4.55%, shown to one decimal.
        compose.onNodeWithText("+4.5% dev").assertExists()
        compose.onNodeWithText("100g").assertExists()
        listOf("Dry: 20g", "Wet: 80g", "Raw: 0g", "Treat: 0g").forEach { compose.onNodeWithText(it).assertExists() }
        // One litter entry, then the readings newest first.
        assertEquals(listOf("Litter Box: Urine", "Reading: 4.6 kg", "Reading: 4.4 kg"), texts("Litter Box:") + texts("Reading:"))
        compose.onNodeWithText("Blood or straining", substring = true).assertExists()
        val litter = runBlocking { compose.viewModel.litterLogs.first() }.single()
        // Uses the device's short time format, the same one the dashboard shows the litter time
        // in.
        val time = DateFormat.getTimeInstance(DateFormat.SHORT).format(Date(litter.timestamp))
        val sizes = compose.onAllNodesWithText(time).fetchSemanticsNodes().map { it.size }
        // A node taller than it is wide would mean the time is laid out in a narrow column.
        assertTrue(sizes.isNotEmpty() && sizes.all { it.width > it.height })

        compose.openTab("Actions")
        // Index 0 is the 4.6 kg entry; once it is gone, one weight is left and no deviation can be
        // shown.
        compose.onAllNodesWithContentDescription("Delete weight")[0].performClick()
        compose.openTab("Dashboard")
        compose.waitForNoText("Reading: 4.6 kg")
        compose.onNodeWithText("% dev", substring = true).assertDoesNotExist()
    }

    @Test
    fun recentLogsShowTheFifteenNewestFirst() {
        compose.addAndSelectCat("Mimi")
        // Sixteen weights, 3.00 to 3.15 kg; only the newest fifteen, 3.15 down to 3.01, should be
        // listed, so 3.00 is dropped.
        addWeights(*DoubleArray(16) { 3.0 + it / 100.0 })
        compose.waitForText("Reading: 3.15 kg")
        assertEquals((15 downTo 1).map { "Reading: ${3.0 + it / 100.0} kg" }, texts("Reading:"))
    }

    @Test
    fun tappingNearAChartPointShowsItsTooltip() {
        compose.addAndSelectCat("Mimi")
        addWeights(4.2, 4.8)
        compose.waitForText("Reading: 4.8 kg")
        compose.onNodeWithText("4.2kg", substring = true).assertDoesNotExist()
        val caption = compose.onNodeWithText("Target range", substring = true).fetchSemanticsNode().boundsInRoot
        // Places the chart top 16 dp below the caption, converted to pixels with the screen
        // density.
        val chartTop = caption.bottom + 16 * compose.activity.resources.displayMetrics.density
        // The touch lands 10 px right and 40 px down from there, where the test expects the 4.2 kg
        // point to be the nearest.
        compose.onRoot().performTouchInput { click(Offset(caption.left + 10, chartTop + 40)) }
        compose.waitForText("4.2kg", substring = true)
    }

    @Test
    fun exportSharesTheSelectedCatsReport() {
        compose.addAndSelectCat("Mimi")
        addWeights(4.2)
        compose.waitForText("Reading: 4.2 kg")
        compose.click("Export Report")
        // Robolectric records the started chooser instead of showing it.
        val chooser = shadowOf(ApplicationProvider.getApplicationContext<CatLogDiaryApplication>()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val vm = compose.viewModel
        // Rebuilds the report from the same flows, so the shared text must match buildTextReport
        // exactly.
        val expected = runBlocking {
            buildTextReport(vm.cats.value.single(), vm.weights.first(), vm.litterLogs.first(), vm.mealLogs.first())
        }
        assertEquals(expected, send.getStringExtra(Intent.EXTRA_TEXT))
        // Guards against both sides being equal but lacking the selected cat.
        assertTrue(expected.contains("Name: Mimi"))
    }
}
