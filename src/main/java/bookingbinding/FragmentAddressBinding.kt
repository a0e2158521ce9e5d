package bookingbinding

import android.view.View

/** Binding of layout fragment_address; no screen in the build binds its views. */
class FragmentAddressBinding(bindingComponent: Any?, root: View) : ViewlessBinding(bindingComponent, root)
