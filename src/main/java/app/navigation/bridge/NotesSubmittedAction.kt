/*
 * Forwards the call to onNotesSubmitted; the cast throws unless the receiver is an
 * OfferViewModelImpl.
 */
package app.navigation.bridge

import offer.OfferViewModelImpl

class NotesSubmittedAction(private val receiver: Any?) : Function0<Unit> {
    override fun invoke() {
        (receiver as OfferViewModelImpl).onNotesSubmitted()
    }
}
