/*
 * Draws InvoiceItemRow for the stored row model with changedFlags or 1, ignoring the changed
 * argument.
 */
package app.booking.history

import app.booking.list.BookingRowModel
import g0.g_2

class ContentWrapper(private val modifier: BookingRowModel, private val changedFlags: Int) : Function2<g_2, Int, Unit> {
  override fun invoke(composer: g_2, changed: Int) {
    InvoiceItemRow(this@ContentWrapper.modifier, composer, this.changedFlags or 0x1)
  }
}
