/*
 * Passes both arguments unchanged to goToCodeValidation on a PairingNavigator receiver, the
 * pairing info first and the string second. Any other receiver makes the cast throw.
 */
package app.navigation.bridge

import com.belronex.core.domain.model.pairing.DomainPairingInfo
import pairing.PairingNavigator

class GoToCodeValidationAction(private val receiver: Any?) : Function2<DomainPairingInfo, String, Unit> {
    override fun invoke(p1: DomainPairingInfo, p2: String) {
        (receiver as PairingNavigator).goToCodeValidation(p1, p2)
    }
}
