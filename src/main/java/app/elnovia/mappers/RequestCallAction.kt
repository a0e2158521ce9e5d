/*
 * Invokable call action: records a call-icon analytics event through the view model, then runs its
 * requestCallAction callback.
 */
package app.elnovia.mappers

import app.ui.util.trackAsync
import ride.analytics.CallIconSelectedEvent

class RequestCallAction(private val receiver: DriverDetailsViewModel) : () -> Unit {
    
    override fun invoke() {
        receiver.trackAsync(receiver.navigator, CallIconSelectedEvent)
        receiver.requestCallAction()
    }
}
