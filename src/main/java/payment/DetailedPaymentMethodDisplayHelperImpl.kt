/*
 * Builds payment-method text by taking the method's base display text and, when the account type
 * lookup succeeds with a known code, wrapping it with a personal or business header through a
 * format string resource.
 */
package payment

import com.heytaxi.passengerapp.R
import com.belronex.core.data.model.payment.DomainPaymentMethod
import com.belronex.core.data.model.payment.getDisplayText
import app.result.Result.ResultError
import app.result.Result.ResultSuccess
import app.util.AccountTypeProvider
import contextprovider.ContextProvider

class DetailedPaymentMethodDisplayHelperImpl(
    private val context: ContextProvider,
    private val accountTypeProvider: AccountTypeProvider,
) : DetailedPaymentMethodDisplayHelper {

    override suspend fun getDisplay(
        paymentMethod: DomainPaymentMethod,
        afterRide: Boolean
    ): String? {
        var detailedPaymentMethodDisplay =
            paymentMethod.getDisplayText(context.getContext(), afterRide)
        // No base text means no header either, and the account type is not fetched in that case.
        if (detailedPaymentMethodDisplay == null) {
            return null
        }

        var isBusinessAccount = false
        var isPersonalAccount = false

        // An error result or an unlisted code leaves both flags false, so the base text is
        // returned unchanged; for example, code 2 sets the business flag and yields the
        // business-header format.
        when (val accountTypeResponse = accountTypeProvider.getAccountType(false)) {
            is ResultSuccess -> {
                val accountType = accountTypeResponse.data.account?.accountType
                // Account type codes: 1 is personal, 2 and 3 are business
                when (accountType) {
                    3,
                    2,
                    -> {
                        isBusinessAccount = true
                    }
                    1 -> {
                        isPersonalAccount = true
                    }
                }
            }
            is ResultError -> { }
        }
        // Personal is checked first, but the codes are disjoint, so at most one flag is ever set.
        if (isPersonalAccount) {
            detailedPaymentMethodDisplay = formatDetailedDisplay(
                context.getContext().getString(R.string.account_type_personal),
                detailedPaymentMethodDisplay
            )
        } else if (isBusinessAccount) {
            detailedPaymentMethodDisplay = formatDetailedDisplay(
                context.getContext().getString(R.string.account_type_business),
                detailedPaymentMethodDisplay
            )
        }
        return detailedPaymentMethodDisplay
    }

    /**
     * Public, and accepts a nullable payment text, which the format string receives as is.
     */
    fun formatDetailedDisplay(header: String, paymentMethod: String?): String {
        return context.getContext().getString(R.string.detailed_payment_method_format, header, paymentMethod)
    }
}
