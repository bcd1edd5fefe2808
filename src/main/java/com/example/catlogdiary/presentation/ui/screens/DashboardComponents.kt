/*
 * Provides stateless pieces for the dashboard: a banner and a footer built from drawable images
 * and fixed text, one selectable chip per cat, an icon-and-text label for an export button, a card
 * for one history entry, and two empty-state messages. Each composable draws from its parameters
 * and fixed resources and keeps no state of its own. The text color value matches ActionsScreen's
 * TextColor, dimmed with alpha for secondary text.
 */
package com.example.catlogdiary.presentation.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.catlogdiary.R
import com.example.catlogdiary.data.database.CatEntity
import com.example.catlogdiary.presentation.viewmodel.AppViewModel

/**
 * The image is shown at 56 dp and clipped to a circle; the subtitle uses the title's color at 60%
 * alpha.
 */
@Composable
fun DashboardBanner() {
    Row(
        modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(R.drawable.hsini),
            contentDescription = "CatLog Diary banner",
            modifier = Modifier.size(56.dp).clip(CircleShape)
        )
        Spacer(modifier = Modifier.width(12.dp))
        Column {
            Text(
                text = "CatLog Diary",
                color = Color(0xFF264653),
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold
            )
            Text(
                text = "Your cat's daily health journal",
                color = Color(0xFF264653).copy(alpha = 0.6f),
                fontSize = 13.sp
            )
        }
    }
}

@Composable
fun CatProfileChip(cat: CatEntity, viewModel: AppViewModel, selectedCatId: String?) {
    // selected compares ids, so a null selectedCatId highlights no chip. onClick is the value
    // SelectCatAction(viewModel, cat) returns, evaluated again on each recomposition.
    FilterChip(
        selected = cat.id == selectedCatId,
        onClick = SelectCatAction(viewModel, cat),
        label = { Text(text = cat.name, fontSize = 14.sp, fontWeight = FontWeight.Medium) },
        shape = RoundedCornerShape(16.dp),
        colors = FilterChipDefaults.filterChipColors(
            containerColor = Color.White,
            labelColor = Color(0xFF264653),
            selectedContainerColor = Color(0xFFE76F51),
            selectedLabelColor = Color.White
        )
    )
}

@Composable
fun ExportReportButtonLabel() {
    Icon(imageVector = Icons.Default.Share, contentDescription = null, modifier = Modifier.size(16.dp))
    Spacer(modifier = Modifier.width(6.dp))
    Text(text = "Export Report", fontSize = 12.sp)
}

/**
 * Shared by the two empty-state cards so they keep one look.
 */
@Composable
private fun MessageCard(text: String) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth().padding(24.dp),
            color = Color(0xFF264653).copy(alpha = 0.6f),
            fontSize = 13.sp,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun EmptyLogsCard() {
    MessageCard("No weight or litter logs yet. Go to Actions tab to add a record.")
}

/**
 * Card styling lives here; the inner content is whatever Content() draws, with the LogItemContent
 * built for this log as receiver.
 */
@Composable
fun RecentLogItem(log: LogItem) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
    ) {
        with(LogItemContent(log)) { Content() }
    }
}

@Composable
fun NoActiveCatCard() {
    MessageCard("No cat selected. Add a cat in the Settings tab, or pick one above.")
}

/**
 * Centers a small circular photo next to a dimmed one-line note.
 */
@Composable
fun DashboardFooter() {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(R.drawable.myprophoto),
            contentDescription = "Author photo",
            modifier = Modifier.size(28.dp).clip(CircleShape)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = "Made with care for happy, healthy cats.",
            color = Color(0xFF264653).copy(alpha = 0.5f),
            fontSize = 11.sp
        )
    }
}
