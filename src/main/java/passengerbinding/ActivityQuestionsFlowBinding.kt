package passengerbinding

import android.view.View

/** Binding of layout activity_questions_flow; no screen in the build binds its views. */
class ActivityQuestionsFlowBinding(bindingComponent: Any?, root: View) : ViewlessBinding(bindingComponent, root)
