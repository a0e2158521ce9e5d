/*
 * Stores every MarkerItem argument except the composer, so that invoke can call MarkerItem again
 * with whatever composer it receives.
 */
package app.booking.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.booking.route.MarkerItemModel
import v0.m_2

/**
 * Recomposes [MarkerItem] with its original arguments.
 */
class MarkerWrapper(
    val modifier: Modifier,
    val markerSource: MarkerItemModel,
    val start: m_2,
    val end: m_2,
    val flags: Int,
    val defaults: Int,
) : (Composer, Int) -> Unit {
    /**
     * The incoming changed value is ignored, and flags gets its low bit set: flags 6 becomes 7,
     * and an odd flags value passes through unchanged.
     */
    override fun invoke(composer1: Composer, changed: Int) {
        MarkerItem(
            modifier,
            markerSource,
            start,
            end,
            composer1,
            flags or 1,
            defaults,
        )
    }
}
