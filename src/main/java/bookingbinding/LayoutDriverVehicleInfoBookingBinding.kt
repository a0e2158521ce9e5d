package bookingbinding

import android.view.View

/** Binding of layout layout_driver_vehicle_info_booking; no screen in the build binds its views. */
class LayoutDriverVehicleInfoBookingBinding(bindingComponent: Any?, root: View) : ViewlessBinding(bindingComponent, root)
