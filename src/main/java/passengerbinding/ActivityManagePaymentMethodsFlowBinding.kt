package passengerbinding

import android.view.View

/** Binding of layout activity_manage_payment_methods_flow; no screen in the build binds its views. */
class ActivityManagePaymentMethodsFlowBinding(bindingComponent: Any?, root: View) : ViewlessBinding(bindingComponent, root)
