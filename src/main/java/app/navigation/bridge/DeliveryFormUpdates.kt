package app.navigation.bridge

import booking.delivery.DeliveryOrderViewModelImpl

/**
 * The delivery form's forms of the bridges' calls. An address set on the order: the form reads the
 * order again (its addresses, and the offer and fare for them).
 */
internal suspend fun DeliveryOrderViewModelImpl.updateAddress() = load()

/** A pickup date picked: the form's schedule row shows it (the view model's updateDates). */
internal fun DeliveryOrderViewModelImpl.updateDate() = updateDates(null)
