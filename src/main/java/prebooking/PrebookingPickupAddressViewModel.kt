package prebooking

/** The pickup search of the booking for later being changed (SearchPrebookingConfirmationPickupAddressFragment) as the booking observers see it: it refreshes after a favourite changed. */
interface PrebookingPickupAddressViewModel {
    fun refresh()
}
