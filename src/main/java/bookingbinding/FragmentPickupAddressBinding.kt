package bookingbinding

import android.view.View

/** Binding of layout fragment_pickup_address; no screen in the build binds its views. */
class FragmentPickupAddressBinding(bindingComponent: Any?, root: View) : ViewlessBinding(bindingComponent, root)
