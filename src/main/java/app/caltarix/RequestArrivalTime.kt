package app.caltarix

import app.result.ResultError
import app.result.ResultSuccess
import time.ArrivalTime

suspend fun CaltaRixViewModel.requestArrivalTime(flight: ArrivalTime) {
    val result = goToTimePicker(flight)
    // A failed picker result leaves the previous selection and inputs unchanged.
    when (result) {
        is ResultSuccess -> {
            // Update the selected arrival time
            selectedArrivalTime =  result.data
            // A null time becomes an empty string.
            val timeStr = selectedArrivalTime?.let { timeFormatter.format(it) } ?: ""
            setTerminalInput(timeStr)
            refreshSaveButton()
        }
        is ResultError -> {
            // Handle failure if needed
        }
    }
}
