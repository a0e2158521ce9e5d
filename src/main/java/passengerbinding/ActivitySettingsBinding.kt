package passengerbinding

import android.view.View

/** Binding of layout activity_settings; no screen in the build binds its views. */
class ActivitySettingsBinding(bindingComponent: Any?, root: View) : ViewlessBinding(bindingComponent, root)
