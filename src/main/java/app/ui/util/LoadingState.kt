/*
 * Three states of a control: enabled, disabled, or loading.
 */
package app.ui.util

enum class LoadingState {
	ENABLED, DISABLED, LOADING
}
