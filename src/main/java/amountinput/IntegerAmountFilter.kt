/*
 * Accepts a non-negative whole number no larger than maxAmount and returns it as text.
 */
package amountinput

import java.text.DecimalFormat
import java.text.ParsePosition
import java.util.Locale

open class IntegerAmountFilter : AmountFilter {

    override fun filterAmount(
        existingText: String,
        enteredText: String,
        maxAmount: Number
    ): String? {
        val amountFormat = DecimalFormat.getIntegerInstance(Locale.ROOT)
        // Reads leading digits and stops at the first other character, so "12a" yields "12".
        val integerAmount: Number? = amountFormat.parse(enteredText, ParsePosition(0))
        return integerAmount?.let {
            when (it.toInt()) {
                in 0..(maxAmount as Int) -> {
                    integerAmount.toString()
                }
                else -> null
            }
        }
    }
}
