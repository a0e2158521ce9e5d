package offer

import com.belronex.core.presentation.AddressFieldType
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class AddressChangeContinuation(
    private val viewModel: OfferViewModelImpl,
    private val addressType: AddressFieldType
) : suspend (CoroutineScope) -> Unit {

    /** The booking observers' form: the third argument stands for the compiled block's completion and is not used. */
    constructor(viewModel: OfferViewModelImpl, addressType: AddressFieldType, completion: Continuation<*>?) : this(viewModel, addressType)

    /** Launched as a coroutine block (AddressUpdateObserver). */
    override suspend fun invoke(scope: CoroutineScope) = invoke()
    
    /**
     * Replays the address change for the field type given at construction.
     */
    suspend operator fun invoke() {
        viewModel.onAddressChanged(addressType, true)
    }
}
