/*
 * Renders the prebooking edit screen from an EditPrebookingViewModel. BookingDetailsScreen
 * collects the view model's LiveData streams into Compose state and hands plain values to
 * DetailsBody. DetailsBody wraps everything in LoadingState and uses a ConstraintLayout so the
 * scrolling DetailsSections column fills the space above BottomButtons, which sit at the bottom.
 * DetailsSections lays out the date and address fields, then the optional flight, payment method,
 * banner and vehicle sections, and scrolls to its end when an inline error appears.
 */
package app.booking.datetime

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import app.booking.flight.FlightInfo
import app.booking.prebooking.EditPrebookingViewModel
import app.forminput.BannerView
import app.forminput.FormButton
import app.forminput.FormInputFieldWithFocus
import app.forminput.FormOutlinedButton
import app.forminput.PaymentMethodView
import app.offers.OfferItem
import app.offers.OfferPreview
import app.theme.AppDimens
import app.theme.AppTheme
import app.theme.LocalAppColors
import app.ui.loading.LoadingState
import app.ui.model.AboutToolbarModel
import app.ui.model.AddressInputFieldModel
import app.ui.model.BannerModel
import app.ui.model.InputFieldModel
import app.ui.model.SubmitButtonState
import app.ui.util.DriverDetails
import com.heytaxi.passengerapp.R
import kotlinx.coroutines.launch

/**
 * Entry point: observes each view model stream and passes the current values to DetailsBody inside
 * AppTheme, and onBack, when non-null, also handles the system back.
 */
@Composable
fun BookingDetailsScreen(
    viewModel: EditPrebookingViewModel,
    modifier: Modifier = Modifier,
    onBack: (() -> Unit)? = null,
) {
    // Each default below is used only until the matching LiveData holds a value, so the three
    // flags start out false.
    val isLoading by viewModel.loading.observeAsState(false)
    val isContent by viewModel.content.observeAsState(false)
    val isError by viewModel.error.observeAsState(false)
    val toolbar by viewModel.toolbar.observeAsState(AboutToolbarModel())
    // These streams have no default, so their values stay null until the LiveData holds one, and
    // the sections that depend on them are skipped until then.
    val driver = viewModel.driver.observeAsState()
    val banner = viewModel.banner.observeAsState()
    val date by viewModel.date.observeAsState(InputFieldModel())
    val addresses by viewModel.addresses.observeAsState(emptyList())
    // Flight starts as an empty FlightInfo rather than null, so the flight section is drawn even
    // before the view model supplies flight data.
    val flight = viewModel.flight.observeAsState(FlightInfo())
    val vehicle = viewModel.vehicle.observeAsState()
    val inlineError = viewModel.inlineError.observeAsState()
    // The fallback button states have an empty label and a no-op click handler until the footer
    // and save streams hold a value.
    val cancelButton by viewModel.footer.observeAsState(
        SubmitButtonState("", onClick = CancelAction)
    )
    val saveButton by viewModel.saveButtonState.observeAsState(
        SubmitButtonState("", onClick = SaveAction)
    )
    val main: @Composable () -> Unit = @Composable {
        DetailsBody(
            modifier = modifier,
            onBack = onBack,
            isLoading = isLoading,
            isContent = isContent,
            isError = isError,
            toolbar = toolbar,
            driver = driver.value,
            banner = banner.value,
            date = date,
            addresses = addresses,
            flight = flight.value,
            payment = vehicle.value,
            inlineError = inlineError.value,
            cancelButton = cancelButton,
            saveButton = saveButton
        )
    }
    AppTheme(content = main)
}

/**
 * Stateless: draws only from its parameters and reports back only through the button states'
 * handlers and onBack.
 */
@Composable
fun DetailsBody(
    modifier: Modifier = Modifier,
    onBack: (() -> Unit)? = null,
    isLoading: Boolean,
    isContent: Boolean,
    isError: Boolean,
    toolbar: AboutToolbarModel,
    driver: DriverDetails?,
    banner: BannerModel?,
    date: InputFieldModel,
    addresses: List<AddressInputFieldModel>,
    flight: FlightInfo?,
    payment: OfferItem?,
    inlineError: String?,
    cancelButton: SubmitButtonState,
    saveButton: SubmitButtonState
) {
    LoadingState(
        modifier = modifier,
        isLoading = isLoading,
        isContent = isContent,
        isError = isError,
        toolbar = toolbar
    ) {
        ConstraintLayout(Modifier.fillMaxSize()) {
            // sections is stretched from the parent top down to the top of buttons, and buttons is
            // pinned to the bottom, so the fields scroll while the buttons stay visible.
            val (sections, buttons) = createRefs()
            DetailsSections(
                modifier = Modifier.constrainAs(sections, AnchoredConstraintBlock(buttons)),
                driver = driver,
                banner = banner,
                date = date,
                addresses = addresses,
                flight = flight,
                payment = payment,
                inlineError = inlineError,
            )
            BottomButtons(
                modifier = Modifier.constrainAs(buttons, StartEndConstraintBlock),
                cancelButton = cancelButton,
                saveButton = saveButton
            )
        }
    }
    // The system back runs onBack, when one is given.
    onBack?.let { BackHandler(onBack = it) }
}

/**
 * Stacks the outlined cancel button above the filled save button, both full width and separated by
 * the field spacing.
 */
@Composable
fun BottomButtons(
    modifier: Modifier = Modifier,
    cancelButton: SubmitButtonState,
    saveButton: SubmitButtonState
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(AppDimens.fieldSpacing)
    ) {
        FormOutlinedButton(
            modifier = Modifier.fillMaxWidth(),
            state = cancelButton,
            contentColor = LocalAppColors.current.primary,
            borderColor = LocalAppColors.current.primary
        )
        FormButton(
            modifier = Modifier.fillMaxWidth(),
            state = saveButton
        )
    }
}

/**
 * Scrollable column of the editable fields and the optional sections, where each nullable section
 * is drawn only when its value is non-null.
 */
@Composable
fun DetailsSections(
    modifier: Modifier = Modifier,
    driver: DriverDetails?,
    banner: BannerModel?,
    date: InputFieldModel,
    addresses: List<AddressInputFieldModel>,
    flight: FlightInfo?,
    payment: OfferItem?,
    inlineError: String?,
) {
    // The scope and the scroll state are remembered so that the error text's positioning callback
    // can animate this same column.
    val coroutineScope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    // Adding verticalScroll to the incoming modifier keeps the constraints from
    // AnchoredConstraintBlock, so the scroll viewport is the height between the parent top and the
    // buttons.
    Column(modifier = modifier.verticalScroll(scrollState)) {
        FormInputFieldWithFocus(
            modifier = Modifier
                .padding(bottom = AppDimens.fieldSpacing),
            fieldModel = date,
            showSeparator = true
        )
        // One field per address, in list order, and an empty list draws none.
        addresses.forEach {
            FormInputFieldWithFocus(
                modifier = Modifier
                    .padding(bottom = AppDimens.fieldSpacing),
                fieldModel = it.inputFieldModel,
                actionModel = it.actionModel,
                showSeparator = true
            )
        }

        // Flight details section
        if (flight != null) {
            Text(
                stringResource(R.string.generic_header_flight_details).uppercase(),
                modifier = Modifier.padding(bottom = AppDimens.headerSpacing),
                color = LocalAppColors.current.secondary,
                style = AppTheme.typography.textHeaderTitle
            )
            Divider(color = LocalAppColors.current.divider)
            FlightDetailsView(
                Modifier.padding(top = AppDimens.smallSpacing, bottom = AppDimens.headerSpacing),
                flight
            )
        }
        // Payment method section
        if (driver != null) {
            // This section is shown when driver is non-null and passes the driver details to
            // PaymentMethodView.
            Text(
                stringResource(R.string.generic_header_payment_method).uppercase(),
                modifier = Modifier.padding(bottom = AppDimens.headerSpacing),
                color = LocalAppColors.current.secondary,
                style = AppTheme.typography.textHeaderTitle
            )
            Divider(color = LocalAppColors.current.divider)
            PaymentMethodView(
                Modifier.padding(top = AppDimens.headerSpacing),
                driver
            )
        }
        // Banner section
        if (banner != null) {
            BannerView(
                Modifier.padding(bottom = AppDimens.fieldSpacing),
                banner,
                2
            )
        }
        // Vehicle type section
        if (payment != null) {
            // The vehicle section draws the payment parameter, which BookingDetailsScreen fills
            // from the view model's vehicle stream.
            Text(
                stringResource(R.string.generic_header_vehicle_type).uppercase(),
                modifier = Modifier.padding(bottom = AppDimens.headerSpacing),
                color = LocalAppColors.current.secondary,
                style = AppTheme.typography.textHeaderTitle
            )
            Divider(color = LocalAppColors.current.divider)
            OfferPreview(
                offer = payment
            )
        }

        // When an inline error is present it is drawn last, below every other section, and the
        // column scrolls down to it.
        inlineError?.let {
            Text(
                it,
                modifier = Modifier.onGloballyPositioned {
                    // onGloballyPositioned runs after each layout of the text, and maxValue is the
                    // scroll offset of the column's end, so each placement animates the column to
                    // its bottom and brings the error into view.
                    coroutineScope.launch { scrollState.animateScrollTo(scrollState.maxValue) }
                },
                color = LocalAppColors.current.primary,
                style = AppTheme.typography.textBody
            )
        }
    }
}
