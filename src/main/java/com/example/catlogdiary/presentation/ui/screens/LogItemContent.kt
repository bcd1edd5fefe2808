/*
 * Renders one diary log entry as a horizontal row inside a Compose column, so Content must be
 * called from a ColumnScope. A when over the stored LogItem's type picks the left-hand text: a
 * weight reading, or a litter box event with its details. The entry's time of day is always shown
 * at the right.
 */
package com.example.catlogdiary.presentation.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.text.DateFormat
import java.util.Date

/**
 * LogItemContent component displays information for a log item.
 * It shows either weight entry details
 * or litter box event info with timestamp.
 *
 * @param log The LogItem object to display.
 */
class LogItemContent(private val log: LogItem) {
    /**
     * Displays the log item content depending on its type.
     * Shows either weight or litter box entry details.
     *
     * @receiver ColumnScope providing column layout context.
     */
    @Composable
    fun ColumnScope.Content() {
        // SpaceBetween together with the weighted column keeps the time text pinned to the right
        // edge.
        Row(
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives this column all the width the time text leaves, so long detail
            // lines wrap instead of pushing the time off the row.
            Column(modifier = Modifier.weight(1f)) {
                when (log) {
                    is LogItem.WeightItem -> {
                        Text(
                            text = "Weight Log Entry",
                            color = Color(0xFFE76F51),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                        )
                        Text(
                            text = "Reading: ${log.weight.weightKg} kg",
                            color = Color(0xFF264653),
                            fontSize = 13.sp,
                        )
                    }
                    is LogItem.LitterItem -> {
                        val litter = log.litter
                        // Each flag adds a " | ..." suffix only when true; otherwise nothing is
                        // appended to the detail line.
                        val straining = if (litter.straining) " | Straining" else ""
                        val blood = if (litter.bloodPresence) " | BLOOD PRESENT" else ""
                        Text(
                            text = "Litter Box: ${litter.eventType}",
                            color = Color(0xFF2A9D8F),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                        )
                        // Volume is scaled by 100 and truncated by toInt, so 0.456 shows as "Vol:
                        // 45%". Blood presence also switches this line to the weight header's
                        // color.
                        Text(
                            text = "Bristol consistency: ${litter.consistency}/7 " +
                                "| Vol: ${(litter.volume * 100).toInt()}%$straining$blood",
                            color = if (litter.bloodPresence) Color(0xFFE76F51) else Color(0xFF264653),
                            fontSize = 12.sp,
                        )
                    }
                }
            }
            // Date(log.timestamp) reads the timestamp as epoch milliseconds. The SHORT time
            // instance formats in the default locale and shows only the time of day, with no date.
            Text(
                text = DateFormat.getTimeInstance(DateFormat.SHORT).format(Date(log.timestamp)),
                color = Color(0xFF264653).copy(alpha = 0.5f),
                fontSize = 11.sp,
            )
        }
    }
}
