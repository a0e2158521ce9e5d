/*
 * Sealed root for loader messages, given either as a string resource or as plain text.
 */
package app.di2

import androidx.annotation.StringRes

sealed class BaseLoader(@StringRes open val textRes: Int? = null, open val text: String? = null) {
}
