package passengerbinding

import android.view.View

/** Binding of layout activity_profile; no screen in the build binds its views. */
class ActivityProfileBinding(bindingComponent: Any?, root: View) : ViewlessBinding(bindingComponent, root)
