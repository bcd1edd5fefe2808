package com.example.catlogdiary.presentation.ui.screens

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import com.example.catlogdiary.data.database.WeightLogEntity
import kotlin.math.abs

/**
 * WeightTapHandler determines which weight data point was tapped
 * from the tap offset. This is used for detecting taps
 * on the weight chart.
 *
 * @param activeWeights List of WeightLogEntity objects to display as a chart.
 * @param tappedWeightIndex Receives the index of the tapped point.
 * @param tappedWeightCoords Receives the Offset coordinates of the
 *   tapped point.
 */
class WeightTapHandler(
    private val activeWeights: List<WeightLogEntity>,
    private val tappedWeightIndex: (Int?) -> Unit,
    private val tappedWeightCoords: (Offset?) -> Unit,
) : PointerInputEventHandler {
    /**
     * Calculates the selected tap offset and updates tapped point state.
     * Checks if the tap is horizontally within a certain threshold
     * (40 pixels) of any data point on the weight chart.
     *
     * @receiver PointerInputScope providing the pointer input scope.
     */
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(
            onTap = { offset ->
                handleWeightTap(this, offset)
            },
        )
    }

    /**
     * Handles the tap on the weight chart and updates selected
     * index and coordinates.
     * @param scope The PointerInputScope providing chart size access.
     * @param offset The Offset of the click tap.
     */
    private fun handleWeightTap(
        scope: PointerInputScope,
        offset: Offset,
    ) {
        // With fewer than two points there is no spacing between them, so the tap is ignored and
        // any current selection stays.
        if (activeWeights.size < 2) {
            return
        }
        val w = scope.size.width
        val h = scope.size.height
        // Points are spread evenly across the width in whole pixels. For example, 5 weights on a
        // 400 px chart give stepX 100, placing points at 0, 100, 200, 300 and 400.
        val stepX = w / (activeWeights.size - 1).coerceAtLeast(1)

        var nearestIndex = -1
        var minDistance = Float.MAX_VALUE
        var nearestCoords = Offset.Zero

        activeWeights.forEachIndexed { i, weight ->
            val x = i.toFloat() * stepX
            // Maps 3 kg to the bottom and 6 kg to the top. For example, 4.5 kg gives 0.5 and is
            // drawn at half height. Weights outside that range are clamped to the edges.
            val yVal = (weight.weightKg - 3.0) / 3.0
            val mappedY = yVal.coerceIn(0.0, 1.0).toFloat()
            val y = h - (mappedY * h)

            val dist = abs(offset.x - x)
            // Only the horizontal distance counts, so a tap at any height selects a column. Points
            // more than 40 px away are ignored. On a tie the earlier index wins because the
            // comparison is strict.
            if (dist < minDistance && dist < 40f) {
                minDistance = dist
                nearestIndex = i
                nearestCoords = Offset(x, y)
            }
        }

        // A tap that lands near no point clears both states, hiding any earlier selection.
        if (nearestIndex != -1) {
            tappedWeightIndex(nearestIndex)
            tappedWeightCoords(nearestCoords)
        } else {
            tappedWeightIndex(null)
            tappedWeightCoords(null)
        }
    }
}

/**
 * Runs WeightTapHandler's tap detection in this pointer input scope.
 */
suspend fun PointerInputScope.weightTapHandler(
    activeWeights: List<WeightLogEntity>,
    tappedWeightIndex: (Int?) -> Unit,
    tappedWeightCoords: (Offset?) -> Unit,
) = with(WeightTapHandler(activeWeights, tappedWeightIndex, tappedWeightCoords)) { invoke() }
