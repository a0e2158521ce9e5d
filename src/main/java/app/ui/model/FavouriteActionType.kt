package app.ui.model

/** Which favourite action a FavouriteActionModel stands for: 1 edit, 2 delete. */
enum class FavouriteActionType {
  EDIT,
  DELETE
}
