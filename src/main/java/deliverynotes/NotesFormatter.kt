/*
 * Turns a delivery form into a single notes string.
 */
package deliverynotes

import app.booking.DeliveryForm

interface NotesFormatter {
    fun format(flow: DeliveryForm): String
}
