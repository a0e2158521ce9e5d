package listmodel

/** A line of text to show; null shows nothing. */
data class TextModel(val text: String?)
