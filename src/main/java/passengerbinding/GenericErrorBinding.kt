package passengerbinding

import android.view.View

/** Binding of layout generic_error; no screen in the build binds its views. */
class GenericErrorBinding(bindingComponent: Any?, root: View) : ViewlessBinding(bindingComponent, root)
