package payment

import com.belronex.core.data.model.payment.DomainPaymentMethod
import com.belronex.core.data.model.payment.DomainPaymentMethodType

/** Google Pay; id is the back end's id of the method, when it has one. */
data class GooglePayPaymentMethod(override val id: String? = null) :
    DomainPaymentMethod(DomainPaymentMethodType.GOOGLE_PAY, id)
