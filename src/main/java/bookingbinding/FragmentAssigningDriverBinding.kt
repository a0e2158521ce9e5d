package bookingbinding

import android.view.View

/** Binding of layout fragment_assigning_driver; no screen in the build binds its views. */
class FragmentAssigningDriverBinding(bindingComponent: Any?, root: View) : ViewlessBinding(bindingComponent, root)
