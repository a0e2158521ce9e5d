package passengerbinding

import android.view.View

/** Binding of layout layout_address_list_empty; no screen in the build binds its views. */
class LayoutAddressListEmptyBinding(bindingComponent: Any?, root: View) : ViewlessBinding(bindingComponent, root)
