/*
 * Draws DetailsLayout with the list state, options, rows, callbacks and theme captured at
 * construction. It does this unless changed's low bits match 2 and composer.s() holds.
 */
package app.booking.history

import app.booking.list.BookingListCallbacks
import app.booking.list.BookingListOptions
import app.booking.list.BookingListState
import app.booking.list.BookingListTheme
import app.booking.list.BookingRowModel
import g0.g_2

class BookingListContent(
    private val bookingState: BookingListState,
    private val options: BookingListOptions,
    private val items: List<BookingRowModel>,
    private val callbacks: BookingListCallbacks,
    private val theme: BookingListTheme,
    private val changedFlags: Int,
) : Function2<g_2, Int, Unit> {
  override fun invoke(composer: g_2, changed: Int) {
      if (((changed and 0xb) xor 2) == 0 && composer.s()) {
        composer.y()
    } else {
          // Sends 520 (0x208) plus bits 16–18 and 22–27 of changedFlags shifted right by 12; bits
          // 19–21 are dropped. For changedFlags 0x70000 the result is 0x278.
          DetailsLayout(state = this@BookingListContent.bookingState,
        options = this@BookingListContent.options,
        items = this@BookingListContent.items, callbacks =
        this@BookingListContent.callbacks, theme = this@BookingListContent.theme, composer =
        composer, changed = 520 or (this@BookingListContent.changedFlags shr 12 and 112) or (this@BookingListContent.changedFlags shr 12 and 7168) or (this@BookingListContent.changedFlags shr 12 and 57344))
      }
  }
}
