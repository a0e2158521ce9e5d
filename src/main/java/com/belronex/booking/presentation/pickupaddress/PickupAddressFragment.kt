package com.belronex.booking.presentation.pickupaddress

import androidx.fragment.app.Fragment

/**
 * The pickup step at the start of the booking home's navigation; the home's own sheet (pickup
 * address and "Where to?") shows under it, so it draws nothing itself.
 */
class PickupAddressFragment : Fragment() {
    companion object {
        const val INIT_MARKER = 0
    }
}
