package bookingbinding

import android.view.View

/** Binding of layout fragment_pending_ride_tracking; no screen in the build binds its views. */
class FragmentPendingRideTrackingBinding(bindingComponent: Any?, root: View) : ViewlessBinding(bindingComponent, root)
