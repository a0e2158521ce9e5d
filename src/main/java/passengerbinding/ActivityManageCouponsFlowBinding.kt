package passengerbinding

import android.view.View

/** Binding of layout activity_manage_coupons_flow; no screen in the build binds its views. */
class ActivityManageCouponsFlowBinding(bindingComponent: Any?, root: View) : ViewlessBinding(bindingComponent, root)
