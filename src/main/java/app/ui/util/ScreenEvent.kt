package app.ui.util

/** A signal to the screen's bottom sheet: RESET returns it to its initial state. */
enum class ScreenEvent { RESET }
