package app.caltarix

import app.prebooking.PreBookingViewModel

/** The flight the passenger is picked up from, over the offer (nav_graph_booking's flight tracker dialog). */
class FlightInfoDialogFragment : ViewModelDialog<PreBookingViewModel>(PreBookingViewModel::class.java)
