/*
 * Stores every RouteItem argument except the composer, so that invoke can call RouteItem again
 * with whatever composer it receives.
 */
package app.booking.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.booking.route.RouteItemModel
import v0.m_2

/**
 * Recomposes [RouteItem] with its original arguments.
 */
class RouteWrapper(
    val modifier: Modifier,
    val markerSource: RouteItemModel,
    val start: m_2,
    val end: m_2,
    val flags: Int,
    val defaults: Int,
) : (Composer, Int) -> Unit {
    /**
     * The incoming changed value is ignored, and flags gets its low bit set, so flags 0 becomes 1.
     */
    override fun invoke(composer1: Composer, changed: Int) {
        RouteItem(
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
