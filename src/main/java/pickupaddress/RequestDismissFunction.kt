package pickupaddress

/**
 * Function object that forwards each call to the view model's requestDismiss.
 */
internal class RequestDismissFunction(private val receiver: PickupAddressViewModel) : Function0<Unit> {
    override fun invoke() {
        receiver.requestDismiss()
    }
}
