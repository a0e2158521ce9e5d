package bookingbinding

import android.view.View

/** Binding of layout fragment_pairing_finalization; no screen in the build binds its views. */
class FragmentPairingFinalizationBinding(bindingComponent: Any?, root: View) : ViewlessBinding(bindingComponent, root)
