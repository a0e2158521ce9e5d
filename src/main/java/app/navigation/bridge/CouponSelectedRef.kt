package app.navigation.bridge

import app.util.ViewModelScopes
import dispatch.CoroutineDispatchers
import offer.FetchCouponCoroutine
import offer.OfferViewModelImpl
import tasks.CoroutineLauncher

/**
 * Function reference to `onCouponSelected`: launches [FetchCouponCoroutine]
 * in the view model's scope, then calls
 * [OfferViewModelImpl.onCouponSelectionComplete].
 */
class CouponSelectedRef(
    private val receiver: OfferViewModelImpl,
) : () -> Unit {
    override fun invoke() {
        // The fetch gets null as its second argument and runs on the worker dispatcher in the view
        // model's scope.
        CoroutineLauncher.launch(
            ViewModelScopes.viewModelScope(receiver),
            CoroutineDispatchers.worker,
            block = FetchCouponCoroutine(receiver, null),
        )
        // Called on the caller's thread after launching, not from inside the fetch coroutine.
        receiver.onCouponSelectionComplete()
    }
}
