/*
 * Reformats a typed currency amount so that digits fill the decimal places from the right, the way
 * a cash register shifts them in. The number of decimal places comes from the ISO currency code in
 * resources. Appended digits shift the old value left and deleted digits shift it right, and any
 * result above maxAmount is rejected.
 */
package amountinput

import android.content.Context
import com.heytaxi.passengerapp.R
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.ParsePosition
import java.util.Currency

class CurrencyAmountFilter(context: Context) : AmountFilter {

    val currencyCode = context.getString(R.string.currency_iso_code)

    override fun filterAmount(
        existingText: String,
        enteredText: String,
        maxAmount: Number
    ): String? {
        val decimalPlaces = Currency.getInstance(currencyCode).defaultFractionDigits
        val currencyFormat = if (decimalPlaces > 0) DecimalFormat("#0.00") else DecimalFormat.getInstance()
        val amount: Double? = when {
            existingText.isEmpty() -> when {
                // With 2 decimal places, a first digit of "5" becomes 0.05.
                enteredText.length == 1 -> enteredText.toDoubleOrNull().scaleDown(decimalPlaces)
                enteredText.length > 1 -> enteredText.toDoubleOrNull()
                else -> null
            }

            enteredText.isEmpty() -> 0.0

            // Example with 2 places: existing "0.05" becomes 5, "3" is appended to make "53", and
            // that scales down to 0.53. If parsing fails, the "null…" string yields null.
            enteredText.length > existingText.length -> {
                val existingTextAmount = currencyFormat.parse(existingText)?.toDouble().scaleUp(decimalPlaces)
                val newAmount = "${existingTextAmount?.let { Math.round(it) }}${enteredText.substring(existingText.length)}"
                newAmount.toDoubleOrNull().scaleDown(decimalPlaces)
            }

            // Example with 2 places: a deletion leaving "0.5" becomes 5.0 and then 0.05. If the
            // text has the same length, it yields null.
            enteredText.length < existingText.length ->
                currencyFormat.parse(enteredText, ParsePosition(0))?.toDouble().scaleUp(decimalPlaces - 1).scaleDown(decimalPlaces)

            else -> null
        }
        // Formats 0.53 as "0.53". An empty entry becomes "0.00".
        return amount?.takeIf { it <= maxAmount.toDouble() }?.let(currencyFormat::format)
    }

    fun Double?.scaleUp(decimalPlaces: Int): Double? {
        if (this == null) return null
        var result = this
        repeat(decimalPlaces) {
            result *= 10
        }
        return result
    }

    fun Double?.scaleDown(decimalPlaces: Int): Double? {
        if (this == null) return null
        var result = this
        repeat(decimalPlaces) {
            result /= 10
        }
        return result
    }
}
