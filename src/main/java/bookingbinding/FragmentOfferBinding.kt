package bookingbinding

import android.view.View

/** Binding of layout fragment_offer; no screen in the build binds its views. */
class FragmentOfferBinding(bindingComponent: Any?, root: View) : ViewlessBinding(bindingComponent, root)
