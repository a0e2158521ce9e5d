/*
 * Calls onDepartmentSubmitted on the OfferViewModelImpl receiver; a receiver of another type
 * throws.
 */
package app.navigation.bridge

import offer.OfferViewModelImpl

public class `OnDepartmentSubmittedRef`(
    private val receiver: Any?,
) : () -> Unit {

    override operator fun invoke() {
        (receiver as OfferViewModelImpl).onDepartmentSubmitted()
    }
}
