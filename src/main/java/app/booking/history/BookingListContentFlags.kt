/*
 * Holds the header, footer and enabled flags, the toolbar model and the list inputs, and on invoke
 * hands them all unchanged to DetailsContent with the given composer. The changed argument of
 * invoke is ignored.
 */
package app.booking.history

import app.booking.list.BookingListCallbacks
import app.booking.list.BookingListOptions
import app.booking.list.BookingListState
import app.booking.list.BookingListTheme
import app.booking.list.BookingRowModel
import app.ui.model.AboutToolbarModel
import g0.g_2

class BookingListContentFlags(
    private val showHeader: Boolean,
    private val showFooter: Boolean,
    private val enabled: Boolean,
    private val layout: AboutToolbarModel,
    private val bookingState: BookingListState,
    private val options: BookingListOptions,
    private val items: List<BookingRowModel>,
    private val callbacks: BookingListCallbacks,
    private val theme: BookingListTheme,
    private val changedFlags: Int,
) : Function2<g_2, Int, Unit> {
  /**
   * There is no bit check here, so DetailsContent is called on every invoke. Its changed is the
   * stored changedFlags with bit 0 set, so 0x40 becomes 0x41.
   */
  override fun invoke(composer: g_2, changed: Int) {
    DetailsContent(
      showHeader = this@BookingListContentFlags.showHeader,
      showFooter = this@BookingListContentFlags.showFooter,
      enabled = this@BookingListContentFlags.enabled,
      layout = this@BookingListContentFlags.layout,
      state = this@BookingListContentFlags.bookingState,
      options = this@BookingListContentFlags.options,
      items = this@BookingListContentFlags.items,
      callbacks = this@BookingListContentFlags.callbacks,
      theme = this@BookingListContentFlags.theme,
      composer = composer,
      changed = this@BookingListContentFlags.changedFlags or 0x1,
    )
  }
}
