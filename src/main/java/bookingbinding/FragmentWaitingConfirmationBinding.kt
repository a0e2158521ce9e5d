package bookingbinding

import android.view.View

/** Binding of layout fragment_waiting_confirmation; no screen in the build binds its views. */
class FragmentWaitingConfirmationBinding(bindingComponent: Any?, root: View) : ViewlessBinding(bindingComponent, root)
