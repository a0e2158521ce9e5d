package passengerbinding

import android.view.View

/** Binding of layout list_item_favourite_action; no screen in the build binds its views. */
class ListItemFavouriteActionBinding(bindingComponent: Any?, root: View) : ViewlessBinding(bindingComponent, root)
