package util

import java.util.Locale

/** The locale's language named in that language, capitalised, e.g. "Deutsch" for de; null when unknown. */
val Locale.displayText: String?
    get() = getDisplayLanguage(this).takeIf { it.isNotEmpty() }?.replaceFirstChar { it.titlecase(this) }
