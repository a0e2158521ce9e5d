package app.booking.command

/** What sending a delivery order came to, and so what the form shows next. */
sealed class BookingCommand {
    /** Sent; a payment still has to be authorised for these orders. */
    data class PaymentAdded(val deliveryCount: String, val orderIds: String) : BookingCommand()
    object BookingConfirmed : BookingCommand()
    object DeliveryCountInvalid : BookingCommand()
    object DateInvalid : BookingCommand()
    object ValidationDialog : BookingCommand()
    object DismissRequested : BookingCommand()
    object RetryRequested : BookingCommand()
    object Ignored : BookingCommand()
    object Failed : BookingCommand()

    // What saving a changed ride booked for later came to.
    object Saved : BookingCommand()
    object CountError : BookingCommand()
    object DateError : BookingCommand()
    object NoCoverage : BookingCommand()
    object Unchanged : BookingCommand()
}
