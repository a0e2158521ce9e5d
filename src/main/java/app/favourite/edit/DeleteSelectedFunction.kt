package app.favourite.edit

/**
 * Delete button: asks for confirmation before anything is deleted.
 */
class DeleteSelectedFunction(private val viewModel: EditFavouriteViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onDeleteSelected()
    }
}
