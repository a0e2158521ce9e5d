/*
 * Skips flight entry: sets the save flag, calls the optional skip callback, then dismisses.
 */
package app.caltarix

suspend fun CaltaRixViewModel.requestSkip() {
    saveEnabled?.save(true)
    onSkip?.invoke()
    onDismiss()
}
