package app.payment.params

import com.belronex.core.data.model.payment.DomainPaymentMethodType

/** The payment method to set; UpdateParams() sets Google Pay. */
data class UpdateParams(val paymentMethodType: DomainPaymentMethodType = DomainPaymentMethodType.GOOGLE_PAY)
