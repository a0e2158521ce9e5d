/*
 * Reacts to edits of the country text: stores the input, and only when it differs from what the
 * field already shows, makes it the country and refreshes the suggestions to display names
 * starting with it, case-insensitively, leaving out an exact match.
 */
package addpaymentmethod

internal class CountryChangeFunction(
    private val receiver: AddPaymentMethodViewModel
): kotlin.Function2<kotlin.String, kotlin.Any?, kotlin.Unit> {
    override fun invoke(p1: String, p2: Any?) {
        receiver.selectedCountry = p1
        if (receiver.selectedCountry != receiver.countryFieldState.value.value) {
            receiver.country = receiver.selectedCountry

            val values = receiver.countries.map { it.displayCountry }
            val newSuggestions = values.filter {
                it != receiver.country
            }.filter { it.startsWith(receiver.country.orEmpty(), ignoreCase = true) }

            receiver.countryFieldState.value = receiver.countryFieldState.value.copy(
                value = receiver.country,
                suggestions = newSuggestions
            )
        }
    }
}
