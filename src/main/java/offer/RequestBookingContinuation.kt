/*
 * Suspend call for starting a booking; the nested flow implementation simply calls the offer view
 * model's requestBooking.
 */
package offer

interface RequestBookingContinuation {
    
    suspend operator fun invoke()
    
    class FlowRequestBookingContinuation(
        private val viewModel: OfferViewModelImpl
    ) : RequestBookingContinuation {
        
        override suspend operator fun invoke() {
            viewModel.requestBooking()
        }
    }
}
