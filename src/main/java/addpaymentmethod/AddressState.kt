package addpaymentmethod

/**
 * A country's billing-address rules: its country code and whether its addresses have a postal code.
 * AddressState() is used when no country is selected.
 */
data class AddressState(val country: String? = null, val hasPostalCode: Boolean = true)
