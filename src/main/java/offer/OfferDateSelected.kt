package offer

/**
 * The booking's pickup time was picked or cleared in the pre-booking's date and time picker: the
 * offer reads the booking again, and its Book button shows the time (or books for now).
 */
fun OfferViewModelImpl.onDateSelected() = initialize()
