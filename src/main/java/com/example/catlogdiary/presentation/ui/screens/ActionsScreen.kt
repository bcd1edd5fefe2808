/*
 * Builds the Actions tab, where the selected cat's records are entered and listed. ActionsScreen
 * finds the selected cat from the view model's cats and selectedCatId states, then stacks four
 * section composables. Each section keeps its own form fields in remember state; on a button press
 * it checks them and calls an AppViewModel method. Its lists come from view-model flows collected
 * with empty initial values. The internal helpers at the end give every section the same card,
 * text field, button, chip row and checkbox row.
 */
package com.example.catlogdiary.presentation.ui.screens

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Slider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import com.example.catlogdiary.presentation.viewmodel.AppViewModel
import java.text.DateFormat
import java.util.Date
import kotlin.math.roundToInt

/**
 * Records for the selected cat: weight, litter box events, meals and medications. Input that is
 * not a number where a number is asked, or an empty required field, saves nothing.
 */
@Composable
fun ActionsScreen(viewModel: AppViewModel = hiltViewModel()) {
    // collectAsState() without an initial value needs a StateFlow, so cats and selectedCatId have
    // a current value on the first frame.
    val cats by viewModel.cats.collectAsState()
    val selectedCatId by viewModel.selectedCatId.collectAsState()
    // Null when nothing is selected or when the selected id matches no cat in the list; both cases
    // show the prompt card below.
    val cat = cats.find { it.id == selectedCatId }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFFDFBF7))
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        if (cat == null) {
            SectionCard("No cat selected") {
                Text("Pick a cat on the Dashboard, or add one in Settings, to log its records.", color = TextColor, fontSize = 13.sp)
            }
        } else {
            Text("Records for ${cat.name}", color = TextColor, fontSize = 20.sp, fontWeight = FontWeight.Bold)
            WeightSection(viewModel)
            LitterSection(viewModel)
            MealSection(viewModel)
            MedicationSection(viewModel)
        }
    }
}

@Composable
private fun WeightSection(viewModel: AppViewModel) {
    // weights is collected with an initial value, so an empty list is shown until its first
    // emission.
    val weights by viewModel.weights.collectAsState(initial = emptyList())
    // remember, not rememberSaveable, so typed text is lost on a configuration change.
    var kg by remember { mutableStateOf("") }
    SectionCard("Weight") {
        FormField(kg, { kg = it }, "Weight (kg)", KeyboardType.Decimal)
        FormButton("Log Weight") {
            // Only parsable text is logged. "4.2" logs 4.2 and clears the field, while "" or "4,2"
            // parse to null, so nothing is saved and the text stays for correction.
            kg.toDoubleOrNull()?.let {
                viewModel.logWeight(it)
                kg = ""
            }
        }
        weights.forEach { weight ->
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // weightKg prints with Kotlin's Double formatting, so 4.0 shows as "4.0 kg".
                Text(
                    text = "${weight.weightKg} kg  ${formatTime(weight.timestamp)}",
                    modifier = Modifier.weight(1f),
                    color = TextColor,
                    fontSize = 13.sp
                )
                IconButton(onClick = { viewModel.deleteWeight(weight.id) }) {
                    Icon(Icons.Default.Delete, contentDescription = "Delete weight", tint = TextColor)
                }
            }
        }
    }
}

@Composable
private fun LitterSection(viewModel: AppViewModel) {
    // Defaults for each new event: Urine, Bristol 4 and half volume.
    var eventType by remember { mutableStateOf("Urine") }
    var consistency by remember { mutableFloatStateOf(4f) }
    var volume by remember { mutableFloatStateOf(0.5f) }
    var blood by remember { mutableStateOf(false) }
    var straining by remember { mutableStateOf(false) }
    SectionCard("Litter Box") {
        OptionChips(listOf("Urine", "Stool"), eventType) { eventType = it }
        Text("Consistency (Bristol): ${consistency.roundToInt()}/7", color = TextColor, fontSize = 13.sp)
        // steps counts the stops between the two ends, so 5 steps on 1..7 give exactly the seven
        // values 1 through 7. roundToInt turns float values such as 3.9999 into whole numbers for
        // display and logging.
        Slider(value = consistency, onValueChange = { consistency = it }, valueRange = 1f..7f, steps = 5)
        Text("Volume: ${(volume * 100).roundToInt()}%", color = TextColor, fontSize = 13.sp)
        // No valueRange is given, so volume is a fraction from 0 to 1; 0.5 shows as 50% and is
        // passed on as 0.5.
        Slider(value = volume, onValueChange = { volume = it })
        CheckRow("Blood present", blood) { blood = it }
        CheckRow("Straining", straining) { straining = it }
        // Nothing in this form can be invalid, so every press saves an event.
        FormButton("Log Litter Event") {
            // The rounded Bristol value is sent for both event types.
            viewModel.logLitter(eventType, blood, consistency.roundToInt(), volume, straining)
            // Only the two flags reset; type, consistency and volume keep their values for the
            // next entry.
            blood = false
            straining = false
        }
    }
}

@Composable
private fun MealSection(viewModel: AppViewModel) {
    var foodType by remember { mutableStateOf("Dry") }
    var grams by remember { mutableStateOf("") }
    SectionCard("Meal") {
        // The chosen food type stays selected after logging; only the amount is cleared.
        OptionChips(listOf("Dry", "Wet", "Raw", "Treat"), foodType) { foodType = it }
        FormField(grams, { grams = it }, "Amount (g)", KeyboardType.Decimal)
        FormButton("Log Meal") {
            // Same rule as for weight: "30" logs 30.0 grams, and unparsable text saves nothing.
            grams.toDoubleOrNull()?.let {
                viewModel.logMeal(foodType, it)
                grams = ""
            }
        }
    }
}

@Composable
private fun MedicationSection(viewModel: AppViewModel) {
    val context = LocalContext.current
    val medications by viewModel.medications.collectAsState(initial = emptyList())
    val logs by viewModel.medicationLogs.collectAsState(initial = emptyList())
    var name by remember { mutableStateOf("") }
    var dosage by remember { mutableStateOf("") }
    var hour by remember { mutableStateOf("") }
    var minute by remember { mutableStateOf("") }
    var daily by remember { mutableStateOf(true) }
    var givenBy by remember { mutableStateOf("") }
    // The result callback is empty, so the medication stays saved whether or not the user grants
    // notifications.
    val permission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {}
    SectionCard("Medications") {
        FormField(name, { name = it }, "Medication name")
        FormField(dosage, { dosage = it }, "Dosage")
        FormField(hour, { hour = it }, "Hour (0-23)", KeyboardType.Number)
        FormField(minute, { minute = it }, "Minute (0-59)", KeyboardType.Number)
        CheckRow("Repeat daily", daily) { daily = it }
        FormButton("Add Medication") {
            // Each part must parse and fall in range: "07" gives 7, while "24" or "x" gives null
            // and blocks the save.
            val h = hour.toIntOrNull()?.takeIf { it in 0..23 }
            val m = minute.toIntOrNull()?.takeIf { it in 0..59 }
            // All four inputs are required. Name and dosage are trimmed when saved, and the daily
            // setting keeps its value for the next medication.
            if (name.isNotBlank() && dosage.isNotBlank() && h != null && m != null) {
                viewModel.addMedication(name.trim(), dosage.trim(), h, m, daily)
                name = ""
                dosage = ""
                hour = ""
                minute = ""
                // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices
                // skip the request. It is asked right after a successful add, not when the screen
                // opens.
                if (Build.VERSION.SDK_INT >= 33 &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) !=
                    PackageManager.PERMISSION_GRANTED
                ) {
                    permission.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        }
        // One "Given by" field serves every medication's Given button and is not cleared after
        // use.
        FormField(givenBy, { givenBy = it }, "Given by")
        medications.forEach { medication ->
            Column {
                // %02d pads to two digits, so hour 8 and minute 5 give "08:05"; " daily" is
                // appended for recurring medications.
                Text(
                    text = "${medication.name} (${medication.dosage}) at %02d:%02d%s".format(
                        medication.hour, medication.minute, if (medication.isRecurring) " daily" else ""
                    ),
                    color = TextColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The whole row, label included, is the toggle target. The Switch has a null
                    // onCheckedChange, so a tap is handled once, by the row.
                    Row(
                        modifier = Modifier
                            .weight(1f)
                            .toggleable(medication.isEnabled) { viewModel.setMedicationEnabled(medication, it) },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Switch(checked = medication.isEnabled, onCheckedChange = null)
                        Text("  Reminder on", color = TextColor, fontSize = 12.sp)
                    }
                    // With a blank "Given by" field the tap does nothing and no log is written.
                    TextButton(onClick = {
                        if (givenBy.isNotBlank()) viewModel.markMedicationGiven(medication, givenBy.trim())
                    }) { Text("Given") }
                    // Medications are deleted by passing the whole entity, whereas weights are
                    // deleted by id.
                    IconButton(onClick = { viewModel.deleteMedication(medication) }) {
                        Icon(Icons.Default.Delete, contentDescription = "Delete medication", tint = TextColor)
                    }
                }
            }
        }
        // The heading appears only when at least one dose is logged.
        if (logs.isNotEmpty()) {
            Text("Given doses", color = TextColor, fontSize = 14.sp, fontWeight = FontWeight.Bold)
        }
        // Names come from the currently loaded medications. A log whose medicationId matches none
        // of them, such as one for a deleted medication, shows "Removed medication".
        logs.forEach { log ->
            val medicationName = medications.find { it.id == log.medicationId }?.name ?: "Removed medication"
            Text(
                text = "$medicationName ${log.dosage} by ${log.administeredBy}  ${formatTime(log.timestamp)}",
                color = TextColor,
                fontSize = 12.sp
            )
        }
    }
}

/**
 * Shared text color for this screen's sections and for the helpers below.
 */
internal val TextColor = Color(0xFF264653)

/**
 * timestamp is in milliseconds since the epoch and is formatted as a short date and time in the
 * device's default locale and time zone.
 */
private fun formatTime(timestamp: Long): String =
    DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(Date(timestamp))

/**
 * content runs in a ColumnScope, so a section's children stack under the title with 8 dp between
 * them.
 */
@Composable
internal fun SectionCard(title: String, content: @Composable ColumnScope.() -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(text = title, color = TextColor, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            content()
        }
    }
}

/**
 * keyboardType only picks the on-screen keyboard and does not filter typed text, which is why
 * callers parse and check what they receive.
 */
@Composable
internal fun FormField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    keyboardType: KeyboardType = KeyboardType.Text
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(label) },
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        modifier = Modifier.fillMaxWidth()
    )
}

@Composable
internal fun FormButton(text: String, onClick: () -> Unit) {
    Button(
        onClick = onClick,
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF2A9D8F))
    ) {
        Text(text)
    }
}

/**
 * A chip is selected when its text equals selected; if selected is not among the options, no chip
 * shows as selected.
 */
@Composable
internal fun OptionChips(options: List<String>, selected: String, onSelect: (String) -> Unit) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        options.forEach { option ->
            FilterChip(selected = option == selected, onClick = { onSelect(option) }, label = { Text(option) })
        }
    }
}

@Composable
internal fun CheckRow(label: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    // The row carries the toggle and the Checkbox has a null onCheckedChange, so a tap anywhere on
    // the row flips the value once.
    Row(
        modifier = Modifier.fillMaxWidth().toggleable(checked, onValueChange = onCheckedChange),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Checkbox(checked = checked, onCheckedChange = null)
        Text(label, color = TextColor, fontSize = 13.sp)
    }
}
