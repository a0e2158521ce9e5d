/*
 * Posts the loading state, then asks the router to open the promotion flow.
 */
package app.menu

import app.event.Event

internal class ClosePopupAction(private val viewModel: MenuViewModel) : Function0<Unit> {

    override fun invoke() {
        viewModel.navigationEvents.postValue(Event(LoadingState))
        viewModel.router.openPromotionFlow()
    }
}
