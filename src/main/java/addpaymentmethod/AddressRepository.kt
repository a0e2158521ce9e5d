/*
 * Gives a locale's country code and whether its addresses need postal codes.
 */
package addpaymentmethod

import java.util.Locale

/** Billing-address rules per country. */
interface AddressRepository {
    suspend fun getAddress(locale: Locale): AddressState

    suspend fun hasPostalCode(locale: Locale): AddressState
}
