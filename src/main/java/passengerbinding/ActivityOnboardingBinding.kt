package passengerbinding

import android.view.View

/** Binding of layout activity_onboarding; no screen in the build binds its views. */
class ActivityOnboardingBinding(bindingComponent: Any?, root: View) : ViewlessBinding(bindingComponent, root)
