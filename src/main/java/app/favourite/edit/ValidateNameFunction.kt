package app.favourite.edit

/**
 * Value change of the name field: every edit is validated. The field's tag is not needed.
 */
class ValidateNameFunction(private val viewModel: EditFavouriteViewModel) : (String, Any?) -> Unit {
    override fun invoke(name: String, tag: Any?) {
        viewModel.validateName(name)
    }
}
