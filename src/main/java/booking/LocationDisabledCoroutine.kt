/*
 * Extension that just invokes the view model's onMapMovedRef.
 */
package booking

internal suspend fun BookingViewModel.locationDisabledAction() {
    onMapMovedRef()
}
