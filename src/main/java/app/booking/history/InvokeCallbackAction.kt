/*
 * No-argument action that runs the onClick of the BookingListCallbacks it was built with.
 */
package app.booking.history

import app.booking.list.BookingListCallbacks

class InvokeCallbackAction(private val callback: BookingListCallbacks) : () -> Unit {
  override fun invoke() {
    this@InvokeCallbackAction.callback.onClick.invoke()
  }
}
