/*
 * Calls DetailsLayout with the captured state, options, rows, callbacks and theme on every invoke.
 * It has no bit check and ignores the changed argument.
 */
package app.booking.history

import app.booking.list.BookingListCallbacks
import app.booking.list.BookingListOptions
import app.booking.list.BookingListState
import app.booking.list.BookingListTheme
import app.booking.list.BookingRowModel
import g0.g_2

class BookingListRefresher(
    private val bookingState: BookingListState,
    private val options: BookingListOptions,
    private val items: List<BookingRowModel>,
    private val callbacks: BookingListCallbacks,
    private val theme: BookingListTheme,
    private val changedFlags: Int,
) : Function2<g_2, Int, Unit> {
  /**
   * Forwards changedFlags or 0x1, so a stored 0 arrives as 1.
   */
  override fun invoke(composer: g_2, changed: Int) {
    DetailsLayout(
      state = this@BookingListRefresher.bookingState,
      options = this@BookingListRefresher.options,
      items = this@BookingListRefresher.items,
      callbacks = this@BookingListRefresher.callbacks,
      theme = this@BookingListRefresher.theme,
      composer = composer,
      changed = this@BookingListRefresher.changedFlags or 0x1,
    )
  }
}
