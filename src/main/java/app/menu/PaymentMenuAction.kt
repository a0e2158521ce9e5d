/*
 * Posts the loading state, then asks the router to open the secure flow.
 */
package app.menu

import app.event.Event

internal class PaymentMenuAction(private val viewModel: MenuViewModel) : Function0<Unit> {

    override fun invoke() {
        viewModel.navigationEvents.postValue(Event(LoadingState))
        viewModel.router.openSecureFlow()
    }
}
