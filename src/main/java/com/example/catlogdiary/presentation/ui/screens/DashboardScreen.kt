/*
 * Renders a per-cat health dashboard from the streams of AppViewModel. It collects the cat list,
 * the selection, and the weight, litter, meal and warning data, then lays them out in one
 * LazyColumn: a banner, profile chips, an optional warning card, a weight line chart with a tap
 * tooltip, a meal donut chart and a merged recent-history list. The chart's tap state lives only
 * in this screen and is cleared whenever the selected cat changes. The export button passes the
 * active cat and the three log lists to buildTextReport, and shareTextReport hands the resulting
 * string to the Android share chooser.
 */
package com.example.catlogdiary.presentation.ui.screens

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.example.catlogdiary.data.database.CatEntity
import com.example.catlogdiary.data.database.LitterLogEntity
import com.example.catlogdiary.data.database.MealLogEntity
import com.example.catlogdiary.data.database.WeightLogEntity
import com.example.catlogdiary.presentation.viewmodel.AppViewModel
import java.text.DateFormat
import java.util.Date

/**
 * Composable entry point that reads all of its data from the view model, which Hilt scopes to the
 * navigation destination by default. Every card below recomposes from these collected states, and
 * nothing is written back except the cat selection made through CatProfileChip and the export
 * action.
 */
@Composable
fun DashboardScreen(
    viewModel: AppViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // cats and selectedCatId are collected without an initial value, so they read the current
    // value of their StateFlows. The four collections after them start from an empty list or null
    // until their flows first emit, so the first frame can show the empty states.
    val cats by viewModel.cats.collectAsState()
    val selectedCatId by viewModel.selectedCatId.collectAsState()
    val weights by viewModel.weights.collectAsState(initial = emptyList())
    val litterLogs by viewModel.litterLogs.collectAsState(initial = emptyList())
    val meals by viewModel.mealLogs.collectAsState(initial = emptyList())
    val anomalyWarning by viewModel.healthAnomalyWarning.collectAsState(initial = null)

    // activeCat is null when no cat's id equals selectedCatId, which includes a null selection or
    // a cat list that has not loaded yet; that case switches the whole body to NoActiveCatCard.
    val activeCat = cats.find { it.id == selectedCatId }

    // Tapping logic state: stores the index of the tapped weight point
    var tappedWeightIndex by remember { mutableStateOf<Int?>(null) }
    // The index and the touch position are kept separately because the tooltip needs both, and it
    // is drawn only when both are non-null.
    var tappedWeightCoords by remember { mutableStateOf<Offset?>(null) }

    // Clear tooltips when cat is switched
    LaunchedEffect(selectedCatId) {
        // LaunchedEffect runs on first composition and again on each change of selectedCatId, so
        // an index left over from the previous cat cannot point at a different cat's reading.
        tappedWeightIndex = null
        tappedWeightCoords = null
    }

    // Unified Logs (Litter + Weight) for chronological history lists
    val mergedLogs = remember(weights, litterLogs) {
        // Weight and litter entries are wrapped into one LogItem list and sorted by timestamp,
        // newest first. remember is keyed on both lists, so the merge and sort run again only when
        // either list instance changes. Meals are not part of this history.
        val list = mutableListOf<LogItem>()
        weights.forEach { list.add(LogItem.WeightItem(it)) }
        litterLogs.forEach { list.add(LogItem.LitterItem(it)) }
        list.sortedByDescending { it.timestamp }
    }

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFFDFBF7))
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Banner Section
        item {
            DashboardBanner()
        }

        // Profile Cards horizontal scrolling row
        item {
            Text(
                text = "Feline Profiles",
                color = Color(0xFF264653),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(8.dp))
            LazyRow(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                items(cats) { cat ->
                    CatProfileChip(cat, viewModel, selectedCatId)
                }
            }
        }

        // Everything specific to a cat (warning, charts, export and history) is emitted only
        // inside this branch, which also lets the export lambda use activeCat as non-null.
        if (activeCat != null) {
            // Anomaly Warning Alert Card (if active)
            if (anomalyWarning != null) {
                item {
                    // The card is added only while the warning flow holds a non-null message; the
                    // elvis below is still needed because a delegated property cannot be
                    // smart-cast after the null check.
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(16.dp),
                        colors = CardDefaults.cardColors(containerColor = Color(0xFFFFECE8))
                    ) {
                        Row(
                            modifier = Modifier.padding(16.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(
                                imageVector = Icons.Default.Warning,
                                contentDescription = "Anomaly warning",
                                modifier = Modifier.size(28.dp),
                                tint = Color(0xFFE76F51)
                            )
                            Spacer(modifier = Modifier.width(12.dp))
                            Text(
                                text = anomalyWarning ?: "",
                                color = Color(0xFF264653),
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Medium
                            )
                        }
                    }
                }
            }

            // Precision Weight Trend Graph (with shaded target range band)
            item {
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(16.dp),
                    colors = CardDefaults.cardColors(containerColor = Color.White),
                    elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
                ) {
                    Column(modifier = Modifier.padding(16.dp)) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = "Precision Weight Curve",
                                color = Color(0xFF264653),
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold
                            )
                            // Percentage change between the two latest readings
                            if (weights.size >= 2) {
                                // The code treats weights as newest first: index 0 is the latest
                                // reading and index 1 the one before it. For example, 4.4 kg after
                                // 4.0 kg gives (0.4 / 4.0) × 100 = 10, shown as "+10.0% dev" in
                                // coral, while a drop is shown without a plus sign and in teal.
                                val latestWeight = weights.first().weightKg
                                val previousWeight = weights[1].weightKg
                                val deltaPerc = ((latestWeight - previousWeight) / previousWeight) * 100.0
                                val sign = if (deltaPerc >= 0) "+" else ""
                                Text(
                                    text = "$sign${"%.1f".format(deltaPerc)}% dev",
                                    color = if (deltaPerc >= 0) Color(0xFFE76F51) else Color(0xFF2A9D8F),
                                    fontSize = 13.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            }
                        }

                        Spacer(modifier = Modifier.height(4.dp))
                        Text(
                            text = "Target range: 4.0 - 5.0 kg (shaded band)",
                            color = Color(0xFF264653).copy(alpha = 0.6f),
                            fontSize = 11.sp
                        )
                        Spacer(modifier = Modifier.height(16.dp))

                        // Canvas Chart Drawing Section
                        val displayWeights = weights.take(6).reversed() // chronological from left to right
                        // The Box stacks the tooltip over the 160 dp canvas so that the tooltip's
                        // offset is measured from the same origin as the tap coordinates.
                        Box(modifier = Modifier.fillMaxWidth().height(160.dp)) {
                            Canvas(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .pointerInput(displayWeights) {
                                        // pointerInput is keyed on displayWeights, so the gesture
                                        // block restarts with the new list whenever the readings
                                        // change. The handler receives the list and the two
                                        // setters for the tooltip state.
                                        weightTapHandler(displayWeights, { tappedWeightIndex = it }, { tappedWeightCoords = it })
                                    }
                            ) {
                                val width = size.width
                                val height = size.height

                                // 1. Draw the Target Guidelines Band (from 4.0kg to 5.0kg)
                                // Chart range is from 3.0kg to 6.0kg (so 3kg range covers canvas height)
                                val minKg = 3.0
                                // The vertical axis is fixed at 3.0 to 6.0 kg whatever the data
                                // are, so the same weight always lands at the same height.
                                val maxKg = 6.0
                                val rangeKg = maxKg - minKg

                                // Draw horizontal rect targeting a 4.0-5.0kg band
                                val band4kgY = height - (1f / 3f) * height
                                // The band edges are the fixed fractions of that 3 kg span: 4 kg
                                // is (4 − 3) / 3 = 1/3 up from the bottom, and 5 kg is 2/3 up.
                                // With a 300 px canvas that gives y = 200 and y = 100, so the
                                // rectangle is 100 px tall starting at y = 100.
                                val band5kgY = height - (2f / 3f) * height
                                
                                drawRect(
                                    color = Color(0xFF2A9D8F).copy(alpha = 0.08f),
                                    topLeft = Offset(0f, band5kgY),
                                    size = Size(width, band4kgY - band5kgY)
                                )

                                // 2. Draw the Line Graph Line
                                if (displayWeights.size >= 2) {
                                    // A line needs at least two points. The spacing spreads them
                                    // across the full width with the last one on the right edge;
                                    // for example, 6 readings on 300 px gives 60 px steps at x =
                                    // 0, 60, …, 300.
                                    val spacingX = width / (displayWeights.size - 1)
                                    
                                    val points = displayWeights.mapIndexed { i, log ->
                                        val relativeY = ((log.weightKg - minKg) / rangeKg).coerceIn(0.0, 1.0)
                                        // The weight is mapped into the 3 to 6 kg span and
                                        // clamped, then flipped because canvas y grows downward.
                                        // For example, 4.5 kg gives 0.5 and lands at mid-height,
                                        // while 7 kg clamps to 1.0 and sits on the top edge.
                                        val y = height - relativeY.toFloat() * height
                                        Offset(i * spacingX, y)
                                    }

                                    val path = Path().apply {
                                        moveTo(points.first().x, points.first().y)
                                        for (i in 1 until points.size) {
                                            val p0 = points[i - 1]
                                            val p1 = points[i]
                                            // Smooth direct cubic transitions
                                            val cX = (p1.x - p0.x) / 2f + p0.x
                                            // Both control points sit at the horizontal midpoint
                                            // of the segment, the first at the previous point's
                                            // height and the second at the next one's. Each
                                            // segment is therefore an S-curve that leaves and
                                            // enters every data point horizontally.
                                            cubicTo(cX, p0.y, cX, p1.y, p1.x, p1.y)
                                        }
                                    }

                                    // Draw line
                                    drawPath(
                                        path = path,
                                        color = Color(0xFFE76F51),
                                        style = Stroke(width = 8f)
                                    )

                                    // Draw circular interactive anchor nodes
                                    points.forEach { pt ->
                                        drawCircle(
                                            color = Color(0xFFE9C46A),
                                            radius = 12f,
                                            center = pt
                                        )
                                        // The circles are drawn after the path so that the nodes
                                        // cover the line. They form a 12 px gold disc with a 6 px
                                        // white centre; these radii and the 8 px stroke are raw
                                        // pixels, not dp.
                                        drawCircle(
                                            color = Color.White,
                                            radius = 6f,
                                            center = pt
                                        )
                                    }
                                } else {
                                    // Empty state flat line fallback
                                    drawLine(
                                        color = Color(0xFF264653).copy(alpha = 0.1f),
                                        start = Offset(0f, height / 2f),
                                        end = Offset(width, height / 2f),
                                        strokeWidth = 4f
                                    )
                                }
                            }

                            // Tapping Tooltip Overlay Bubble
                            val tappedIdx = tappedWeightIndex
                            // The state values are copied into local vals so that the null checks
                            // smart-cast. The index bound matters because a stored index can
                            // outlive a shorter list, for example after a reading is deleted.
                            val coords = tappedWeightCoords
                            if (tappedIdx != null && coords != null && tappedIdx < displayWeights.size) {
                                val log = displayWeights[tappedIdx]
                                // The date uses the device locale's short date style. The Box then
                                // turns the pixel tap position into dp by dividing by the screen
                                // density and shifts the bubble 50 dp left and 65 dp up so it
                                // floats above the point; for example, x = 275 px at density 2.75
                                // gives 100 dp and a left edge at 50 dp.
                                val dateStr = DateFormat.getDateInstance(DateFormat.SHORT).format(Date(log.timestamp))
                                
                                // Position the floating tooltip card
                                Box(
                                    modifier = Modifier
                                        .offset(
                                            x = (coords.x / LocalContext.current.resources.displayMetrics.density).dp - 50.dp,
                                            y = (coords.y / LocalContext.current.resources.displayMetrics.density).dp - 65.dp
                                        )
                                        .background(Color(0xFF264653), RoundedCornerShape(8.dp))
                                        .padding(horizontal = 8.dp, vertical = 6.dp)
                                ) {
                                    Text(
                                        text = "${log.weightKg}kg\n$dateStr",
                                        color = Color.White,
                                        fontSize = 10.sp,
                                        fontWeight = FontWeight.Bold,
                                        textAlign = TextAlign.Center
                                    )
                                }
                            }
                        }
                        
                        // With no readings, this hint is shown below the chart in addition to the
                        // flat placeholder line that the canvas draws.
                        if (weights.isEmpty()) {
                            Text(
                                text = "No weight readings logged. Go to Actions tab to add a record.",
                                modifier = Modifier.fillMaxWidth().padding(vertical = 24.dp),
                                color = Color(0xFF264653).copy(alpha = 0.5f),
                                fontSize = 12.sp,
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }
            }

            // Donut chart for meal allocations (Canvas drawn arcs)
            item {
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(16.dp),
                    colors = CardDefaults.cardColors(containerColor = Color.White),
                    elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
                ) {
                    Column(modifier = Modifier.padding(16.dp)) {
                        Text(
                            text = "Food Intake Distribution",
                            color = Color(0xFF264653),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold
                        )
                        Spacer(modifier = Modifier.height(16.dp))

                        // The totals are recomputed only when the meals list instance changes. The
                        // four known types are seeded with zero so the legend always shows all
                        // four rows, and the grams of each meal are added to the entry for its
                        // foodType.
                        val totalStats = remember(meals) {
                            val categories = mutableMapOf<String, Double>(
                                "Dry" to 0.0,
                                "Wet" to 0.0,
                                "Raw" to 0.0,
                                "Treat" to 0.0
                            )
                            meals.forEach {
                                categories[it.foodType] = (categories[it.foodType] ?: 0.0) + it.amountGrams
                            }
                            categories
                        }

                        // This sum feeds both the centre label and the arc proportions.
                        val totalGrams = totalStats.values.sum()
                        
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Box(modifier = Modifier.size(120.dp), contentAlignment = Alignment.Center) {
                                Canvas(modifier = Modifier.fillMaxSize()) {
                                    // With zero total grams, the ring is drawn as a plain grey
                                    // outline instead, which also keeps the division below from
                                    // running on zero.
                                    if (totalGrams > 0) {
                                        // Starting at −90° puts the first arc at twelve o'clock,
                                        // because Compose measures angles clockwise from three
                                        // o'clock.
                                        var startAngle = -90f
                                        val categoriesList = listOf("Dry", "Wet", "Raw", "Treat")
                                        val colorsList = listOf(
                                            Color(0xFFE76F51),
                                            Color(0xFFE9C46A),
                                            Color(0xFF2A9D8F),
                                            Color(0xFF264653)
                                        )
                                        
                                        categoriesList.forEachIndexed { index, type ->
                                            val grams = totalStats[type] ?: 0.0
                                            // Each arc's share of 360° follows its share of the
                                            // total: for example, 60 g dry and 30 g wet out of 90
                                            // g gives 240° and 120°.
                                            val sweepAngle = ((grams / totalGrams) * 360f).toFloat()
                                            // Empty categories draw nothing and do not move the
                                            // start angle, so the next arc begins where the last
                                            // visible one ended.
                                            if (sweepAngle > 0) {
                                                drawArc(
                                                    color = colorsList[index],
                                                    startAngle = startAngle,
                                                    sweepAngle = sweepAngle,
                                                    useCenter = false,
                                                    style = Stroke(width = 32f)
                                                )
                                                startAngle += sweepAngle
                                            }
                                        }
                                    } else {
                                        // Empty state circle outline
                                        drawCircle(Color(0xFFECEEF1), style = Stroke(width = 32f))
                                    }
                                }
                                // Center total grams label
                                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                    // toInt truncates rather than rounds, so 12.9 g is shown as
                                    // 12g; the legend rows do the same.
                                    Text(
                                        text = "${totalGrams.toInt()}g",
                                        color = Color(0xFF264653),
                                        fontSize = 18.sp,
                                        fontWeight = FontWeight.Bold
                                    )
                                    Text(
                                        text = "Total Intake",
                                        color = Color(0xFF264653).copy(alpha = 0.6f),
                                        fontSize = 9.sp
                                    )
                                }
                            }

                            Spacer(modifier = Modifier.width(32.dp))

                            // Text legend column
                            Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                                // This order and these colours must stay in step with the lists
                                // used for the arcs above, or a legend swatch will not match its
                                // slice.
                                val categoriesList = listOf("Dry", "Wet", "Raw", "Treat")
                                val colorsList = listOf(
                                    Color(0xFFE76F51),
                                    Color(0xFFE9C46A),
                                    Color(0xFF2A9D8F),
                                    Color(0xFF264653)
                                )
                                categoriesList.forEachIndexed { i, type ->
                                    val grams = totalStats[type] ?: 0.0
                                    Row(verticalAlignment = Alignment.CenterVertically) {
                                        Box(modifier = Modifier.size(10.dp).clip(CircleShape).background(colorsList[i]))
                                        Spacer(modifier = Modifier.width(8.dp))
                                        Text(text = "$type: ${grams.toInt()}g", fontSize = 12.sp, color = Color(0xFF264653))
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Recent logs header with report export button
            item {
                // The export button builds the report from the lists collected at the moment of
                // the tap and opens the share chooser through the Context read at the top of the
                // screen.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "Recent Logs History",
                        color = Color(0xFF264653),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // Text report export button
                    Button(
                        onClick = {
                            val reportTxt = buildTextReport(activeCat, weights, litterLogs, meals)
                            shareTextReport(context, activeCat.name, reportTxt)
                        },
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF2A9D8F))
                    ) {
                        ExportReportButtonLabel()
                    }
                }
            }

            // Recent logs list items (limit to top 15 recent entries)
            if (mergedLogs.isEmpty()) {
                item {
                    EmptyLogsCard()
                }
            } else {
                // Only the 15 newest merged entries are shown. The list is passed as a count, with
                // per-item keys taken from each entry's id so that rows keep their identity when
                // new logs arrive at the top.
                val recentLogs = mergedLogs.take(15)
                items(
                    recentLogs.size,
                    ItemKeyFunction({ it.id }, recentLogs),
                    ItemContentTypeFunction(NullContentType, recentLogs)
                ) { index ->
                    RecentLogItem(recentLogs[index])
                }
            }
        } else {
            // No cat selected / loaded
            item {
                NoActiveCatCard()
            }
        }

        item {
            // The footer sits outside the cat branch, so it appears whether or not a cat is
            // selected.
            DashboardFooter()
        }
    }
}

/**
 * Builds the plain-text veterinary report formatted for sharing.
 */
fun buildTextReport(
    cat: CatEntity,
    weights: List<WeightLogEntity>,
    litter: List<LitterLogEntity>,
    meals: List<MealLogEntity>
): String {
    // The report is assembled in a fixed order: profile, weights, litter, then meals. Each section
    // prints its entries in the order the caller's list already holds them, with no sorting here,
    // and a fallback line for an empty list.
    val sb = StringBuilder()
    sb.append("=========================================\n")
    sb.append("       CATLOG DIARY VETERINARY REPORT    \n")
    sb.append("=========================================\n\n")
    sb.append("FELINE BASELINE PROFILE:\n")
    sb.append("Name: ${cat.name}\n")
    sb.append("Breed: ${cat.breed}\n")
    sb.append("Age: ${cat.age} years\n")
    sb.append("Gender: ${cat.gender}\n")
    sb.append("Sterilized: ${if (cat.sterilised) "Yes" else "No"}\n")
    // An empty microchip id is printed as "N/A" rather than as a blank value.
    sb.append("Microchip ID: ${cat.microchipId.ifEmpty { "N/A" }}\n")
    sb.append("Activity Level: ${cat.activityBaseline}\n\n")

    sb.append("-----------------------------------------\n")
    sb.append("WEIGHT HISTORY TRENDS:\n")
    if (weights.isEmpty()) {
        sb.append("No weight logs available.\n")
    } else {
        weights.forEach {
            // getDateTimeInstance uses the default locale and default style, so the same report
            // text differs between devices with different locales.
            val df = DateFormat.getDateTimeInstance()
            sb.append("- ${df.format(Date(it.timestamp))}: ${it.weightKg} kg\n")
        }
    }
    sb.append("\n")

    sb.append("-----------------------------------------\n")
    sb.append("LITTER BOX CLINICAL MARKERS:\n")
    if (litter.isEmpty()) {
        sb.append("No litter habits logged.\n")
    } else {
        litter.forEach {
            val df = DateFormat.getDateTimeInstance()
            // Consistency is printed on a 1 to 7 scale, and volume is treated as a fraction scaled
            // to a whole percent, truncated: for example, 0.75 becomes 75% and 0.999 becomes 99%.
            sb.append("- ${df.format(Date(it.timestamp))}: ${it.eventType} | adapted Bristol: ${it.consistency}/7 | volume: ${(it.volume * 100f).toInt()}% | blood: ${if (it.bloodPresence) "YES" else "NO"} | straining: ${if (it.straining) "YES" else "NO"}\n")
        }
    }
    sb.append("\n")

    sb.append("-----------------------------------------\n")
    sb.append("FOOD AND MEAL LOGS:\n")
    if (meals.isEmpty()) {
        sb.append("No meal logs recorded.\n")
    } else {
        meals.forEach {
            val df = DateFormat.getDateTimeInstance()
            // The amount is printed as the raw Double, so whole numbers appear with a decimal, as
            // in 50.0g.
            sb.append("- ${df.format(Date(it.timestamp))}: ${it.foodType} - ${it.amountGrams}g\n")
        }
    }

    // The string ends after the meal section without a trailing separator line.
    return sb.toString()
}

/**
 * Triggers native Android Share Sheet with raw report text stream.
 */
fun shareTextReport(
    context: Context,
    catName: String,
    reportText: String
) {
    // ACTION_SEND with type text/plain lets any app that accepts plain text receive the report,
    // with the cat's name placed in the subject extra and the full report in EXTRA_TEXT.
    val sendIntent: Intent = Intent().apply {
        action = Intent.ACTION_SEND
        type = "text/plain"
        putExtra(Intent.EXTRA_SUBJECT, "CatLog Diary Vet Report - $catName")
        putExtra(Intent.EXTRA_TEXT, reportText)
    }
    // createChooser makes the system show its app picker on every export rather than reusing a
    // default target, and the given string becomes the picker's title.
    val shareIntent = Intent.createChooser(sendIntent, "Export Vet Report")
    context.startActivity(shareIntent)
}
