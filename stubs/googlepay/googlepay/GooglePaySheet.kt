// STAND-IN for Google Pay's payment sheet (the Google Pay API of Play services), which is billing and
// not rebuilt here: no money moves through it. It answers declined (no payment token) unless a
// test's own call to answerWith sets the token it gives.
package googlepay

/** The Google Pay payment sheet: shown for a payment, it gives the payment token or declines. */
object GooglePaySheet {

    @Volatile
    private var token: String? = null

    /** A test's own call: the sheets shown from now on pay with [token]; null makes them decline again. */
    fun answerWith(token: String?) {
        this.token = token
    }

    /** Shows the sheet for the amount in the currency: the payment token, or null when declined. */
    suspend fun requestPayment(amount: Double?, currencyCode: String?): String? = token
}
