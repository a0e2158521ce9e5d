package booking.schedule

import app.ui.model.SubmitButtonState

/** The schedule row of a form: shown or not, the scheduled date as text (null = as soon as possible), and its button. */
data class BookingScheduleModel(
    val isVisible: Boolean = false,
    val status: String? = null,
    val button: SubmitButtonState = SubmitButtonState()
)
