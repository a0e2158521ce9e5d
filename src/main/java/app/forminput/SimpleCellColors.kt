package app.forminput

import androidx.compose.ui.graphics.Color

/**
 * Colours of a simple list cell: its title, its subtitle and the tint of its icons.
 */
data class SimpleCellColors(
    val titleColor: Color,
    val subtitleColor: Color,
    val iconColor: Color
)
