/*
 * Posts the loading state, then asks the router to open the payment flow.
 */
package app.menu

import app.event.Event

internal class CouponsMenuAction(private val viewModel: MenuViewModel) : Function0<Unit> {

    override fun invoke() {
        viewModel.navigationEvents.postValue(Event(LoadingState))
        viewModel.router.openPaymentFlow()
    }
}
