/*
 * Draws a bottom sheet for a prebooking confirmation over a dimmed backdrop. BookingScreen reads
 * each piece of state from the view model's LiveData and passes plain values into BookingContent.
 * BookingContent stacks a BookingTitle row above either a loading spinner or the scrollable ride
 * details and action buttons. Taps on the backdrop and on the title's clear icon both go to the
 * view model's requestDismiss. The onLayout callback runs whenever the sheet's global position is
 * reported, so the caller can react to layout changes.
 */
package app.booking.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import bookingdetails.BookingDetails
import buttons.BookingActionButtons
import app.ui.ridedetails.RideDetailsModel
import app.ui.components.LoadingIndicator
import app.ui.model.SubmitButtonState
import app.prebooking.PrebookingConfirmationViewModel
import app.theme.AppTheme
import app.theme.AppTypography
import app.theme.Dimens
import app.theme.LocalAppColors
import com.heytaxi.passengerapp.R

@Composable
fun BookingScreen(
    viewModel: PrebookingConfirmationViewModel,
    onLayout: () -> Unit,
) {
    // Each observeAsState default is what renders until the LiveData first emits: not loading, not
    // expanded, an empty title and a default RideDetailsModel.
    val isLoading by viewModel.loading.observeAsState(false)
    val isContent by viewModel.expanded.observeAsState(false)
    val titleModel by viewModel.title.observeAsState("")
    val bookingDetailsModel by viewModel.stateLiveData.observeAsState(
        RideDetailsModel()
    )
    // Placeholder buttons carry an empty label and a no-op action until the view model publishes
    // real ones.
    val editButtonModel by viewModel.primaryButtonLiveData.observeAsState(
        SubmitButtonState("") {},
    )
    val addToCalendarButtonModel by viewModel.calendarButtonLiveData.observeAsState(
        SubmitButtonState("") {},
    )

    // Remembered per onLayout, so the positioning lambda stays the same object across
    // recompositions unless the callback changes. It drops the coordinates and only signals that
    // layout happened.
    val onPositioned = remember(onLayout) {
        { _: LayoutCoordinates -> onLayout() }
    }
    val sheetModifier = Modifier.onGloballyPositioned(onPositioned)
    // Shared with the backdrop's clickable; because that clickable has no indication, tapping the
    // dimmed area shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // Only the top corners are rounded, since the bottom edge sits on the screen bottom where the
    // weighted spacer pushes the sheet.
    val sheetShape = RoundedCornerShape(
        topStart = Dimens.large,
        topEnd = Dimens.large,
        bottomEnd = 0.dp,
        bottomStart = 0.dp,
    )

    AppTheme {
        // Dimmed backdrop; the sheet sits below a weighted spacer.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.25f))
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = { viewModel.requestDismiss() },
                ),
        ) {
            // Weight 1 takes all the height the sheet leaves, so the sheet is laid out at its
            // natural height against the bottom.
            Box(modifier = Modifier.weight(1f))

            // The background comes before BookingContent's own padding in the modifier chain, so
            // the surface colour and shape also cover the padded area.
            BookingContent(
                modifier = sheetModifier
                    .background(MaterialTheme.colors.surface, sheetShape)
                    .align(Alignment.End),
                isLoading = isLoading,
                isContent = isContent,
                titleModel = titleModel,
                bookingDetailsModel = bookingDetailsModel,
                editButtonModel = editButtonModel,
                addToCalendarButtonModel = addToCalendarButtonModel,
                // The title's close icon dismisses the sheet.
                onEdit = { viewModel.requestDismiss() },
            )
        }
    }
}

@Composable
fun BookingTitle(
    title: String,
    onClearClick: () -> Unit,
) {
    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
        val (titleRef, clearRef) = createRefs()

        // remember(clearRef) keeps one AnchorConstraints per reference, so the constraint object
        // isn't rebuilt on each recomposition.
        Text(
            text = title,
            modifier = Modifier.constrainAs(titleRef, remember(clearRef) { AnchorConstraints(clearRef) }),
            color = LocalAppColors.current.textPrimary,
            style = AppTypography.title,
        )

        // The icon box sits at the top end through StartConstraints, and the title's end is tied
        // to this box's start, so the title's width stops where the icon begins. A press draws an
        // unbounded ripple of Dimens.clearIconRippleRadius around the icon, and the box takes the
        // button role.
        Box(
            modifier = Modifier
                .constrainAs(clearRef, StartConstraints)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = false, radius = Dimens.clearIconRippleRadius),
                    role = Role.Button,
                    onClick = onClearClick,
                ),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_clear),
                contentDescription = null,
                tint = LocalAppColors.current.textPrimary,
            )
        }
    }
}

@Composable
fun BookingContent(
    modifier: Modifier = Modifier,
    isLoading: Boolean,
    isContent: Boolean,
    titleModel: String,
    bookingDetailsModel: RideDetailsModel,
    editButtonModel: SubmitButtonState,
    addToCalendarButtonModel: SubmitButtonState,
    onEdit: () -> Unit = {},
) {
    Column(
        modifier = modifier
            .padding(
                start = Dimens.default,
                top = Dimens.spacingMedium,
                end = Dimens.default,
                bottom = Dimens.default,
            )
            .clickable(enabled = false, onClick = {}),
    ) {
        Spacer(modifier = Modifier.height(Dimens.spacingMedium))
        // The title's clear icon calls onEdit, which the callers give the dismissal.
        BookingTitle(titleModel, onEdit)
        Spacer(modifier = Modifier.height(Dimens.large))

        // Loading wins over content: with both flags true only the spinner shows, and with both
        // false only the title row remains.
        if (isLoading) {
            LoadingIndicator(
                modifier = Modifier
                    .padding(vertical = dimensionResource(R.dimen.padding_large))
                    .align(Alignment.CenterHorizontally),
            )
        } else if (isContent) {
            // Details and buttons scroll together when they need more height than is available,
            // with Dimens.small between them.
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(Dimens.small),
            ) {
                BookingDetails(model = bookingDetailsModel)
                BookingActionButtons(
                    editButtonModel = editButtonModel,
                    addToCalendarButtonModel = addToCalendarButtonModel,
                )
            }
        }
    }
}
