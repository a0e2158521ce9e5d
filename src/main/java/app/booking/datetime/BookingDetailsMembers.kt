package app.booking.datetime

import androidx.compose.foundation.clickable
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.booking.flight.FlightInfo
import app.booking.prebooking.EditPrebookingViewModel
import app.booking.prebooking.cancelButtonState
import app.theme.AppColors
import app.theme.AppTheme
import app.theme.AppTypography
import app.theme.Dimens
import app.ui.about.AboutButtonModel
import app.ui.model.AboutToolbarModel
import app.ui.model.AddressInputFieldModel
import app.ui.model.BannerModel
import app.ui.model.InputFieldModel
import app.ui.model.SubmitButtonState
import app.ui.util.DriverDetails
import app.ui.vehicle.VehicleTypeModel
import java.util.WeakHashMap

// EditPrebookingViewModel's streams under the names its screen (BookingDetailsScreen) reads.

/** Shown once the booking is loaded (status 0). */
val EditPrebookingViewModel.content: LiveData<Boolean> get() = expanded

/** The error status (3); this screen's errors come as dialogs. */
val EditPrebookingViewModel.error: LiveData<Boolean> get() = visible

val EditPrebookingViewModel.toolbar: LiveData<AboutToolbarModel> get() = toolbarState

/** The fare and payment method. */
val EditPrebookingViewModel.driver: LiveData<DriverDetails?> get() = paymentState

val EditPrebookingViewModel.banner: LiveData<BannerModel?> get() = fareHintState

/** The pickup time's row. */
val EditPrebookingViewModel.date: LiveData<InputFieldModel> get() = pickupState

val EditPrebookingViewModel.addresses: LiveData<List<AddressInputFieldModel>> get() = itemsState

val EditPrebookingViewModel.flight: LiveData<FlightInfo?> get() = flightInfoState

val EditPrebookingViewModel.vehicle: LiveData<VehicleTypeModel> get() = vehicleTypeState

val EditPrebookingViewModel.inlineError: LiveData<String?> get() = inlineErrorMessage

private val footers = WeakHashMap<EditPrebookingViewModel, LiveData<SubmitButtonState>>()

/** The cancel button (Cancel pre-booking), held back while the cancel runs. */
val EditPrebookingViewModel.footer: LiveData<SubmitButtonState>
    get() = synchronized(footers) {
        footers.getOrPut(this) { isLoading.map { loading -> cancelButtonState.copy(isLoading = loading) } }
    }

/** An address row's action (add a stop, or remove this one). */
val AddressInputFieldModel.actionModel: AboutButtonModel? get() = action

val AppTypography.textHeaderTitle: TextStyle get() = caption

val AppTypography.textBody: TextStyle get() = body

val AppColors.secondary get() = textSecondary

val Dimens.headerSpacing: Dp get() = 8.dp

val Dimens.smallSpacing: Dp get() = 4.dp

/** The flight row; a tap changes the flight. */
@Composable
fun FlightDetailsView(modifier: Modifier = Modifier, flight: FlightInfo) {
    Text(flight.text, modifier.clickable(onClick = flight.onClick), color = AppTheme.colors.textPrimary)
}
