package app.util

import app.ui.fare.FareItem
import fare.Fare

/**
 * Turns a fare into its display text.
 */
interface FareFormatter {
    fun format(fare: Fare): FareItem
}
