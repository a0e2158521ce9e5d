package app.ui.flight

/** The flight row of the edit screen: its text, and what a tap does. */
data class FlightInfoButtonModel(val text: String = "", val onClick: () -> Unit = {})
