package booking

/** The booking home's bottom-sheet signal (BookingViewModel.bottomSheetEvent): the sheet collapses and shows the booking anew. */
object DialogEvent
