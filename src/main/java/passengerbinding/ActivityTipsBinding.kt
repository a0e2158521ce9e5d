package passengerbinding

import android.view.View

/** Binding of layout activity_tips; no screen in the build binds its views. */
class ActivityTipsBinding(bindingComponent: Any?, root: View) : ViewlessBinding(bindingComponent, root)
