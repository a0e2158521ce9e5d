package app.booking

/** A delivery order's form as the passenger filled it in: the recipient's name and the order id, if any. */
data class DeliveryForm(val name: String, val orderId: String? = null)
