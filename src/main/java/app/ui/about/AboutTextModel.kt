package app.ui.about

/**
 * A line of plain text.
 */
data class AboutTextModel(val text: String)
