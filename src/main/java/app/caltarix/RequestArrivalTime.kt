/*
 * Lets the user pick an arrival time; on success it stores the choice, shows it in the time input
 * and re-checks the save button, while a picker error changes nothing.
 */
package app.caltarix

import app.result.Result.ResultError
import app.result.Result.ResultSuccess
import org.threeten.bp.ZonedDateTime

suspend fun CaltaRixViewModel.requestArrivalTime(flight: ZonedDateTime?) {
    val result = goToTimePicker(flight)
    when (result) {
        is ResultSuccess -> {
            // Update the selected arrival time
            selectedArrivalTime =  result.data
            // A null selection shows as an empty string.
            val timeStr = selectedArrivalTime?.let { timeFormatter.format(it) } ?: ""
            setTimeInput(timeStr)
            refreshSaveButton()
        }
        is ResultError -> {
            // Handle failure if needed
        }
    }
}
