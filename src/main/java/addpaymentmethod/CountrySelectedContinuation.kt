/*
 * Adapts the postal code field to the chosen locale: with no locale nothing changes, a locale with
 * postal codes gets the label as title and hint, and any other locale clears the entered value.
 */
package addpaymentmethod

internal suspend fun AddPaymentMethodViewModel.countrySelectedContinuation() {
    val selectedLocale = findSelectedLocale() ?: return
    if (addressRepository.hasPostalCode(selectedLocale).hasPostalCode) {
        postalCodeFieldState.value = postalCodeFieldState.value.copy(
            title = postalCodeLabel(),
            hint = postalCodeLabel()
        )
    } else {
        postalCodeFieldState.value = postalCodeFieldState.value.copy(value = null)
    }
}
