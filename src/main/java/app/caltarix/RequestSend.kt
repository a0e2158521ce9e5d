/*
 * Builds flight details from the trimmed form inputs and the chosen arrival time, then saves them.
 * On success it sets the save flag and closes the dialog; on failure it posts an error dialog
 * event.
 */
package app.caltarix

import app.di2.GenericDialogErrorEvent
import app.result.Outcome.OutcomeError
import app.result.Outcome.OutcomeIdle
import app.event.Event
import flight.FlightInfoModel

suspend fun CaltaRixViewModel.requestSend() {
    val flightNumber = flightNumberInput.value.value?.trim()
    val carrier = airlineInput.value.value?.trim()
    val terminal = terminalInput.value.value?.trim()

    // If every field is null or blank after trimming, the use case gets null instead of an empty
    // model. For example, inputs of only spaces send null.
    val flightInfo =
        if (flightNumber.isNullOrEmpty() && carrier.isNullOrEmpty() && selectedArrivalTime == null && terminal.isNullOrEmpty()) {
            null
        } else {
            FlightInfoModel(
                flightNumber = flightNumber?.takeIf { it.isNotEmpty() },
                airlineName = carrier?.takeIf { it.isNotEmpty() },
                scheduleArrivalTime = selectedArrivalTime?.toLocalDateTime(),  // already selected or null
                terminal = terminal?.takeIf { it.isNotEmpty() }
            )
        }

    val result = saveFlightInfoUseCase.save(flightInfo)

    when (result) {
        is OutcomeIdle -> {
            saveEnabled?.save(true)
            onSave()
            onDismiss()
        }
        is OutcomeError -> {
            dialogEvent.postValue(Event(GenericDialogErrorEvent()))

        }
    }

}
