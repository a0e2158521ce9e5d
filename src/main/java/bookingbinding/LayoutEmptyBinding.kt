package bookingbinding

import android.view.View

/** Binding of layout layout_empty; no screen in the build binds its views. */
class LayoutEmptyBinding(bindingComponent: Any?, root: View) : ViewlessBinding(bindingComponent, root)
