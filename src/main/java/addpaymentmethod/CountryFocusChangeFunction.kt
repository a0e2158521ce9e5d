/*
 * When the country field loses focus (p1 false), it shows the stored country again and drops all
 * suggestions; gaining focus leaves the state unchanged.
 */
package addpaymentmethod

internal class CountryFocusChangeFunction(
    private val receiver: AddPaymentMethodViewModel
): kotlin.Function2<kotlin.Boolean, kotlin.Any?, kotlin.Unit> {
    override fun invoke(p1: kotlin.Boolean, p2: kotlin.Any?) {
        if (!p1) {
            receiver.countryFieldState.value = receiver.countryFieldState.value.copy(
                value = receiver.country,
                suggestions = listOf()
            )
        }
    }
}
