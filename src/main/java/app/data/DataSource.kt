package app.data

/** A source of the booking history details screen; the screen reads nothing from it yet. */
interface DataSource
