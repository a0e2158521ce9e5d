package prebooking

/** The delivery form's pickup search (SearchDeliveryPickupAddressFragment) as the booking observers see it: it refreshes after a favourite changed. */
interface DeliveryPickupViewModel {
    fun refresh()
}
