package app.favourite.edit

/**
 * Clear button of the name field.
 */
class ClearNameFunction(private val viewModel: EditFavouriteViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.clearName()
    }
}
