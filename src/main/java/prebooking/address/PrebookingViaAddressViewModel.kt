package prebooking.address

/** The stop search of the booking for later being changed (SearchPrebookingConfirmationViaAddressFragment) as the booking observers see it: it refreshes after a favourite changed. */
interface PrebookingViaAddressViewModel {
    fun refresh()
}
