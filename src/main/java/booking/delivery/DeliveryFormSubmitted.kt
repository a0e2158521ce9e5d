package booking.delivery

/** Posted once the delivery order was sent and accepted. */
object DeliveryFormSubmitted
