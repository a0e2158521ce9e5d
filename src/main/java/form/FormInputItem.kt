package form

/**
 * A labelled value shown in a form row: title is the label, text the value.
 */
data class FormInputItem(
    val title: String,
    val text: String
)
