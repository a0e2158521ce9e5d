package databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.heytaxi.passengerapp.R

/**
 * The booking home's binding (activity_booking) under the name the booking helpers use: the bottom
 * sheet's container and its banner; bookingbinding.ActivityBookingBinding is the whole of it.
 */
abstract class BookingBinding(bindingComponent: Any?, root: View) : ViewDataBinding(bindingComponent, root, 0) {
    @JvmField val mapView: com.google.android.gms.maps.MapView = root.findViewById(R.id.map_view)
    @JvmField val container: LinearLayout = root.findViewById(R.id.container)
    @JvmField val banner: TextView = root.findViewById(R.id.banner)
}
