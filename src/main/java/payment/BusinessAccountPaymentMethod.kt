/*
 * The business-solution way to pay, built from its type alone.
 */
package payment

import com.belronex.core.data.model.payment.DomainPaymentMethod
import com.belronex.core.data.model.payment.DomainPaymentMethodType

class BusinessAccountPaymentMethod : DomainPaymentMethod(DomainPaymentMethodType.BUSINESS_SOLUTION)
