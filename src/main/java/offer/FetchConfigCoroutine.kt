/*
 * Suspends through the schedule, promo code and trip config updates, in that order.
 */
package offer

internal suspend fun OfferViewModelImpl.fetchConfigCoroutine() {
    updateScheduleConfig()
    updatePromoCodeConfig()
    updateTripConfig()
}
