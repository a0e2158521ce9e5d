package prebooking

/** The pre-booking confirmation's view model as BookingSwitchObserver calls it (app.prebooking.PrebookingConfirmationViewModel). */
interface PrebookingConfirmationViewModel {
    fun refresh()
}
