package app.caltarix

import app.di2.GenericDialogErrorEvent
import app.result.OutcomeError
import app.result.OutcomeIdle
import common.Event
import flightinfo.FlightInfoModel

suspend fun CaltaRixViewModel.requestSend() {
    val flightNumber = flightNumberInput.value.text?.trim()
    val carrier = airlineInput.value.text?.trim()
    val terminal = terminalInput.value.text?.trim()

    val flightInfo =
        if (flightNumber.isNullOrEmpty() && carrier.isNullOrEmpty() && selectedArrivalTime == null && terminal.isNullOrEmpty()) {
            null
        } else {
            // Blank trimmed text becomes null per field, so empty strings never reach the model.
            FlightInfoModel(
                flightNumber = flightNumber?.takeIf { it.isNotEmpty() },
                carrier = carrier?.takeIf { it.isNotEmpty() },
                arrivalTime = selectedArrivalTime,  // already selected or null
                terminal = terminal?.takeIf { it.isNotEmpty() }
            )
        }

    val result = saveFlightInfoUseCase.save(flightInfo)

    // onSave and onDismiss run only on success; an error posts a dialog event and neither is
    // called.
    when (result) {
        is OutcomeIdle -> {
            saveEnabled?.onNext(true)
            onSave()
            onDismiss()
        }
        is OutcomeError -> {
            dialogEvent.postValue(Event(GenericDialogErrorEvent()))

        }
    }

}
