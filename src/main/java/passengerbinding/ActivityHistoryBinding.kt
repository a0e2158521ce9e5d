package passengerbinding

import android.view.View

/** Binding of layout activity_history; no screen in the build binds its views. */
class ActivityHistoryBinding(bindingComponent: Any?, root: View) : ViewlessBinding(bindingComponent, root)
