package bookingbinding

import android.view.View

/** Binding of layout fragment_driver_details; no screen in the build binds its views. */
class FragmentDriverDetailsBinding(bindingComponent: Any?, root: View) : ViewlessBinding(bindingComponent, root)
