package app.booking.nav

import androidx.fragment.app.Fragment

/**
 * The status of a delivery placed: no screen of the app shows it yet and nothing opens it; the
 * delivery coordinator only asks whether it is in front (then a payment asked for goes back to it).
 */
class DeliveryStatusFragment : Fragment()
