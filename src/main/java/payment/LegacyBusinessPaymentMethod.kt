/*
 * The legacy business way to pay, built from its type alone.
 */
package payment

import com.belronex.core.data.model.payment.DomainPaymentMethod
import com.belronex.core.data.model.payment.DomainPaymentMethodType

class LegacyBusinessPaymentMethod : DomainPaymentMethod(DomainPaymentMethodType.LEGACY_BUSINESS)
