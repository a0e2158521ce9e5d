package pickup

import app.util.ViewModelScopes
import core.CoroutineLauncher

class OnLocationDisabledRef(
    private val receiver: PickupViewModel
) : () -> Unit {
    override fun invoke() {
        // Each call launches a new OnLocationDisabledCoroutine in the receiver's view model scope.
        CoroutineLauncher.launch(
            ViewModelScopes.viewModelScope(this.receiver),
            jx.p0_2.c,
            null,
            OnLocationDisabledCoroutine(receiver)
        )
    }
}
