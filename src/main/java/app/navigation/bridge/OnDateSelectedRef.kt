/*
 * Casts the receiver to OfferViewModelImpl and calls onDateSelected on it, synchronously, each
 * time.
 */
package app.navigation.bridge

import offer.OfferViewModelImpl
import offer.onDateSelected

public class `OnDateSelectedRef`(
    private val receiver: Any?,
) : () -> Unit {

    override operator fun invoke() {
        (receiver as OfferViewModelImpl).onDateSelected()
    }
}
