/*
 * Invokes the view model's cancelBookingAction from a suspending context.
 */
package app.elnovia

internal suspend fun updateLiveData(viewModel: BaseElnoViaViewModel) {
    viewModel.cancelBookingAction.invoke()
}
