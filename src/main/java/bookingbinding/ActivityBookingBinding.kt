package bookingbinding

import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.google.android.gms.maps.MapView
import com.heytaxi.passengerapp.R

/**
 * Binding of layout activity_booking: the map, the pickup pin's label, the menu and locate-me
 * buttons, and the bottom sheet (container) with its banner, pickup address and destination button.
 */
class ActivityBookingBinding(
    bindingComponent: Any?,
    root: View
) : databinding.BookingBinding(bindingComponent, root) {

    @JvmField val pickupLabel: TextView = root.findViewById(R.id.pickup_label)
    @JvmField val pickupEta: TextView = root.findViewById(R.id.pickup_eta)
    @JvmField val menuButton: ImageButton = root.findViewById(R.id.menu_button)
    @JvmField val locateMeButton: ImageButton = root.findViewById(R.id.locate_me_button)
    @JvmField val pickupAddress: TextView = root.findViewById(R.id.pickup_address)
    @JvmField val destinationButton: Button = root.findViewById(R.id.destination_button)

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun executeBindings() = Unit

    override fun invalidateAll() = Unit

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
