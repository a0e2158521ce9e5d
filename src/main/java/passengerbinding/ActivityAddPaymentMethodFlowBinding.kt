package passengerbinding

import android.view.View

/** Binding of layout activity_add_payment_method_flow; no screen in the build binds its views. */
class ActivityAddPaymentMethodFlowBinding(bindingComponent: Any?, root: View) : ViewlessBinding(bindingComponent, root)
