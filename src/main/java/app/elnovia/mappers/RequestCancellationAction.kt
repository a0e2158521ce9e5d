/*
 * No-argument function that forwards to the view model's requestCancellation.
 */
package app.elnovia.mappers

class RequestCancellationAction(private val receiver: DriverDetailsViewModel) : () -> Unit {
    
    override fun invoke() {
        receiver.requestCancellation()
    }
}
