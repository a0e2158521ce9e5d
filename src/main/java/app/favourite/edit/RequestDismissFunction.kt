package app.favourite.edit

/**
 * Back button of the toolbar.
 */
class RequestDismissFunction(private val viewModel: EditFavouriteViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.requestDismiss()
    }
}
