package app.booking

import com.belronex.core.domain.model.address.DomainAddress

/** What the delivery order form stores on the booking before it is sent: both addresses, the order id and the recipient's name. */
data class DeliveryInfo(
    val pickup: DomainAddress,
    val destination: DomainAddress,
    val orderId: String?,
    val name: String?
)
