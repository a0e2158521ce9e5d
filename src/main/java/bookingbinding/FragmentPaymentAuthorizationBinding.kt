package bookingbinding

import android.view.View

/** Binding of layout fragment_payment_authorization; no screen in the build binds its views. */
class FragmentPaymentAuthorizationBinding(bindingComponent: Any?, root: View) : ViewlessBinding(bindingComponent, root)
