package passengerbinding

import android.view.View

/** Binding of layout list_item_favourite_item; no screen in the build binds its views. */
class ListItemFavouriteItemBinding(bindingComponent: Any?, root: View) : ViewlessBinding(bindingComponent, root)
