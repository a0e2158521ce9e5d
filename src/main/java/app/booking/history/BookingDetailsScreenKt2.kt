/*
 * Builds the booking details sheet. It reads seven values from the view model through q_2.j, each
 * with a fallback: false for the three flags, empty toolbar and details models, and buttons with a
 * blank label and a click that does nothing. It then passes them, inside an AppTheme block, to
 * BookingDetailsContent, which wraps the details body in SheetScaffold. Both functions register a
 * lambda that calls them again with the same inputs.
 */
package app.booking.history

import app.booking.details.BookingDetailsModel
import app.prebooking.history.PrebookingDetailsViewModel
import app.ui.model.AboutToolbarModel
import app.ui.model.SubmitButtonState
import app.ui.scaffold.SheetScaffold
import app.ui.theme.AppTheme
import app.util.c_2
import g0.g_2
import iv.q_2

public fun BookingDetailsScreen(viewModel: PrebookingDetailsViewModel, composer: g_2, changed: Int) {
  val restartComposer = composer.p(541533908)
  val loading = q_2.j(viewModel.isLoading, false, restartComposer)
  val content = q_2.j(viewModel.isContent, false, restartComposer)
  val error = q_2.j(viewModel.isError, false, restartComposer)
  val toolbar = q_2.j(viewModel.uiState, AboutToolbarModel(), restartComposer)
  val bookingDetails = q_2.j(viewModel.bookingDetailsModel, BookingDetailsModel(), restartComposer)
  val editButton = q_2.j(viewModel.editButtonModel, SubmitButtonState("", onClick = NoopClick), restartComposer)
  val addToCalendarButton = q_2.j(viewModel.addToCalendarButtonModel,
      SubmitButtonState("", onClick = NoopAction), restartComposer)
  AppTheme(false, c_2.j(restartComposer, -819893006, true
      ) {  themeComposer: g_2, themeChanged: Int ->
      if (((themeChanged and 0xb) xor 2) == 0 && themeComposer.s()) {
      themeComposer.y()
  } else {
      // changed is the fixed value 32768 (0x8000), not derived from themeChanged.
      BookingDetailsContent(
        isLoading = loading.value, isContent = content.value, isError = error.value,
        toolbar = toolbar.value, bookingDetails = bookingDetails.value, editButton = editButton.value,
        addToCalendarButton = addToCalendarButton.value, composer = themeComposer, changed = 32768,)
    }
} as (g_2, Int) -> Unit, restartComposer, 48, 1)
  // When composer.w() is non-null, the lambda re-calls this function with changed or 1, so bit 0
  // is set on that call.
  restartComposer.w()?.a { nextComposer: g_2, _: Int ->
      BookingDetailsScreen(viewModel, nextComposer, changed or 1)
  }
}

fun BookingDetailsContent(
    isLoading: Boolean,
    isContent: Boolean,
    isError: Boolean,
    toolbar: AboutToolbarModel,
    bookingDetails: BookingDetailsModel,
    editButton: SubmitButtonState,
    addToCalendarButton: SubmitButtonState,
    composer: g_2,
    changed: Int,
) {
  val restartComposer = composer.p(541535030)
  val content = c_2.j(restartComposer, -819893251, true,
      SheetBodyLambda(bookingDetails, editButton, addToCalendarButton, changed))
  val shiftedFlags = changed shl 3
  // The four masks together equal 0xfff0, so this keeps bits 1–12 of changed, moved up by 3, and
  // adds 0x180000. Bit 0, the one the restart sets, is dropped. For changed 3: 24 masked gives
  // 0x10, and the result is 0x180010.
  SheetScaffold(null, isLoading, isContent, isError, toolbar, null, content as (g_2, Int) -> Unit, restartComposer,
      (shiftedFlags and 0x70) or 0x180000 or (shiftedFlags and 0x380) or (shiftedFlags and 0x1c00) or (shiftedFlags and 0xe000), 33)
  restartComposer.w()?.a { nextComposer: g_2, _: Int ->
      BookingDetailsContent(isLoading = isLoading, isContent = isContent, isError = isError,
        toolbar = toolbar, bookingDetails = bookingDetails, editButton = editButton,
        addToCalendarButton = addToCalendarButton, composer = nextComposer, changed =
        changed or 0x0001,)
  }
  }
