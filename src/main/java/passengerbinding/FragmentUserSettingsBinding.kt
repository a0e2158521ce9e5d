package passengerbinding

import android.view.View

/** Binding of layout fragment_user_settings; no screen in the build binds its views. */
class FragmentUserSettingsBinding(bindingComponent: Any?, root: View) : ViewlessBinding(bindingComponent, root)
