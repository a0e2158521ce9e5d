package address

import app.di2.BaseViewModelFragment
import booking.address.AddressViewModel

/** The booking's address form under the name the booking observers use; com.belronex.booking.presentation.address.AddressFragment is the screen. */
abstract class AddressFragment : BaseViewModelFragment<AddressViewModel>(AddressViewModel::class.java) {
    companion object {
        const val INIT_MARKER = 0
    }
}
