package app.util

import app.ui.fare.FareItem
import fare.Fare

/** Formats a fare into its price and details text. */
interface FareFormatter {
    fun format(fare: Fare): FareItem
}
