/*
 * Drives a flight-details form made of four Compose field states, with a toolbar header and a save
 * button held in LiveData. init builds the header and save button once. setupData then replaces
 * each field model with one that carries handlers, and on the IO dispatcher loads the booked
 * flight and booking date to prefill the fields. Each edit goes through a setter that copies the
 * current field model, then refreshSaveButton re-validates the flight number and switches the
 * button on or off. Subclasses supply the loading, skip and send steps, and refresh delegates to
 * loadFlightData.
 */
package app.caltarix

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.bookingdate.GetBookingDateUseCase
import app.bookingflight.GetBookingFlightInfoUseCase
import app.flightnumber.GetValidatedFlightNumberUseCase
import app.flightsave.SaveFlightInfoUseCase
import app.result.Result
import suspend.storage.FlagStorage
import org.threeten.bp.ZoneId
import app.timeformat.TimeFormatter
import app.ui.about.AboutButtonModel
import app.ui.model.AboutToolbarModel
import app.ui.model.InputFieldModel
import app.ui.model.SubmitButtonState
import app.ui.util.StatusViewModel
import app.ui.util.getStringFromApplication
import com.heytaxi.passengerapp.R
import org.threeten.bp.ZonedDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class CaltaRixViewModel(
    application: Application,
    val timeFormatter: TimeFormatter,
    val getValidatedFlightNumberUseCase: GetValidatedFlightNumberUseCase,
    val getBookingFlightInfoUseCase: GetBookingFlightInfoUseCase,
    val getBookingDateUseCase: GetBookingDateUseCase,
    val saveFlightInfoUseCase: SaveFlightInfoUseCase,
    val saveEnabled: FlagStorage<Boolean>? = null,
    val goToTimePicker: suspend (ZonedDateTime?) -> Result<ZonedDateTime?>,
    val onSkip: (() -> Unit)? = null,
    val onSave: () -> Unit,
    val onDismiss: () -> Unit
) : StatusViewModel(application) {

    /**
     * Each field starts as a default InputFieldModel and only gains a title, hint and handlers
     * once setupData replaces it.
     */
    val airlineInput = mutableStateOf(InputFieldModel())
    val flightNumberInput = mutableStateOf(InputFieldModel())
    val timeInput = mutableStateOf(InputFieldModel())
    val terminalInput = mutableStateOf(InputFieldModel())
    /**
     * Both are assigned in init, so saveButton is non-null from construction onward.
     */
    val header = MutableLiveData<AboutToolbarModel>()
    val saveButton = MutableLiveData<SubmitButtonState>()

    /**
     * This is the booked flight's scheduled arrival in the device's zone. It stays null when the
     * flight lookup fails or the flight has no scheduled arrival time.
     */
    var selectedArrivalTime: ZonedDateTime? = null
    /**
     * This stays null unless the booking-date use case returns ResultSuccess.
     */
    var bookingDate: ZonedDateTime? = null

    init {
        // The left button always dismisses through onDismiss. When onSkip is null the header has
        // no second button at all.
        header.value = AboutToolbarModel(
            title = getStringFromApplication(R.string.flight_tracker_title),
            subtitle = getStringFromApplication(R.string.flight_tracker_subtitle),
            leftButton = AboutButtonModel(icon = R.drawable.ic_arrow_left, onClick = { this.onDismiss() }),
            // The skip button is only shown when a skip callback was supplied
            saveButton = if (onSkip != null) SubmitButtonState(
                title = getStringFromApplication(R.string.flight_tracker_skip),
                isEnabled = true,
                onClick = {
                    skipFlight()
                    viewModelScope.launch(Dispatchers.IO) { requestSkip() }
                }
            ) else null
        )
        // sendFlight runs on the click itself, and only then is the flight saved (requestSend) on the IO
        // dispatcher.
        saveButton.value = SubmitButtonState(
            title = getStringFromApplication(R.string.flight_tracker_save),
            onClick = {
                sendFlight()
                viewModelScope.launch(Dispatchers.IO) { requestSend() }
            }
        )
    }

    /**
     * A refresh re-runs the subclass's loadFlightData rather than setupData.
     */
    override fun refresh() = loadFlightData()

    open fun setupData() {
        this.airlineInput.value = InputFieldModel(
            title = getStringFromApplication(R.string.flight_tracker_airline_input),
            value = "",
            hint = getStringFromApplication(R.string.flight_tracker_airline_input),
            onValueChange = { airline, _ -> this.setAirlineInput(airline);this.refreshSaveButton() },
            onClear = {
                setAirlineInput("")
                refreshSaveButton()
            }
        )
        this.flightNumberInput.value = InputFieldModel(
            title = getStringFromApplication(R.string.flight_tracker_number_input),
            value = "",
            hint = getStringFromApplication(R.string.flight_tracker_number_input),
            onValueChange = { number, _ -> this.setFlightNumberInput(number);this.refreshSaveButton() },
            onClear = {
                setFlightNumberInput("")
                refreshSaveButton()
            }
        )
        // The time field has no onValueChange or onClear, so typing never changes it. Its only
        // handler passes a starting time to requestArrivalTime on the main dispatcher, and that
        // time may be null when neither value has loaded.
        this.timeInput.value = InputFieldModel(
            title = getStringFromApplication(R.string.flight_tracker_time_input),
            value = "",
            hint = getStringFromApplication(R.string.flight_tracker_time_input),
            onClick = {
                // Prefer the flight's own arrival time, fall back to the booking date
                val time = selectedArrivalTime ?: bookingDate
                viewModelScope.launch(Dispatchers.Main) { requestArrivalTime(time) }
            }
        )
        this.terminalInput.value = InputFieldModel(
            title = getStringFromApplication(R.string.flight_tracker_terminal_input),
            value = "",
            hint = getStringFromApplication(R.string.flight_tracker_terminal_input),
            onValueChange = { terminal, _ -> this.setTerminalInput(terminal);this.refreshSaveButton() },
            onClear = {
                setTerminalInput("")
                refreshSaveButton()
            }
        )
        // The four models are replaced before this launch, so the setters below copy models that
        // already have their handlers. A failed result from either use case leaves each field as
        // an empty string.
        viewModelScope.launch(Dispatchers.IO) {
            val flight = getBookingFlightInfoUseCase.execute().let { if (it is Result.ResultSuccess) it.data else null }
            selectedArrivalTime = flight?.scheduleArrivalTime?.atZone(ZoneId.systemDefault())
            bookingDate = getBookingDateUseCase.execute().let { if (it is Result.ResultSuccess) it.data else null }
            this@CaltaRixViewModel.setAirlineInput(airline = flight?.airlineName ?: "")
            this@CaltaRixViewModel.setFlightNumberInput(number = flight?.flightNumber ?: "")
            // The time text is formatted from the zoned arrival, and stays empty when there is no
            // arrival time.
            this@CaltaRixViewModel.setTimeInput(time = selectedArrivalTime?.let { timeFormatter.format(it) } ?: "")
            this@CaltaRixViewModel.setTerminalInput(terminal = flight?.terminal ?: "")
        }
    }

    abstract fun loadFlightData()

    abstract fun skipFlight()

    abstract fun sendFlight()

    /**
     * Each setter copies the current model and swaps only its value, which keeps the title, hint
     * and handlers installed by setupData.
     */
    fun setAirlineInput(airline: String) {
        this.airlineInput.value = this.airlineInput.value.copy(value = airline)
    }

    fun setTimeInput(time: String) {
        this.timeInput.value = this.timeInput.value.copy(value = time)
    }

    fun setFlightNumberInput(number: String) {
        // Input is stored uppercased, so typing "ab123" shows and validates as "AB123".
        this.flightNumberInput.value = this.flightNumberInput.value.copy(value = number.uppercase())
    }

    fun setTerminalInput(terminal: String) {
        this.terminalInput.value = this.terminalInput.value.copy(value = terminal)
    }

    /**
     * This runs after every edit or clear of the airline, flight number and terminal fields, but
     * not after the prefill in setupData.
     */
    fun refreshSaveButton() {
        // Saving is only allowed while the entered flight number validates
        val isError = when (getValidatedFlightNumberUseCase.validate(this.flightNumberInput.value.value)) {
            is Result.ResultSuccess -> false
            is Result.ResultError -> true
        }
        // The copy keeps the save button's title and onClick and changes only isEnabled; for
        // example, an invalid number such as "" gives ResultError and disables the button.
        this.saveButton.value = this.saveButton.value?.copy(isEnabled = !isError)
    }

    /**
     * Clearing the view model dismisses the screen through the same callback as the back button.
     */
    override fun clear() = onDismiss()
}
