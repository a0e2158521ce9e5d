package prebooking

/** The delivery form's drop-off search (SearchDeliveryDestinationAddressFragment) as the booking observers see it: it refreshes after a favourite changed. */
interface PrebookingDeliveryAddressViewModel {
    fun refresh()
}
