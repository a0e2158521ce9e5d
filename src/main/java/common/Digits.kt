package common

/** The digits of text, in order; everything else (spaces, slashes, dashes) is dropped. */
fun digits(text: String): String = text.filter { it.isDigit() }
