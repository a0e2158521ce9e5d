package app.ui.util

/**
 * Defaults to no property, and the property stays hidden until canShowProperty is true.
 */
data class PropertyViewModel<out T> (
    val property: T? = null,
    val canShowProperty: Boolean = false
)

/** The same property state under the name most screens use. */
typealias PropertyState<T> = PropertyViewModel<T>
