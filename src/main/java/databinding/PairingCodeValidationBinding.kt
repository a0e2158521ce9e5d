package databinding

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import com.heytaxi.passengerapp.booking.R

/**
 * The pairing code screen's binding (fragment_pairing_code_validation) under the name the booking
 * observers use: its toolbar; bookingbinding.FragmentPairingCodeValidationBinding is the whole of it.
 */
abstract class PairingCodeValidationBinding(bindingComponent: Any?, root: View) : ViewDataBinding(bindingComponent, root, 0) {
    @JvmField val toolbar: Toolbar = root.requireViewById(R.id.toolbar)
}
