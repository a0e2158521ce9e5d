/*
 * Casts the receiver to DeliveryOrderViewModelImpl and calls updateDate directly on the calling
 * thread, with no coroutine.
 */
package app.navigation.bridge

import booking.delivery.DeliveryOrderViewModelImpl

class DateSelectedAction(private val receiver: Any?) : Function0<Unit> {
    override fun invoke() {
        val viewModel = receiver as DeliveryOrderViewModelImpl
        viewModel.updateDate()
    }
}
