/*
 * Renders the booking history detail screen with Jetpack Compose. BookingDetailsScreen observes
 * the view model's LiveData streams, giving non-null defaults to the flags, toolbar, address and
 * charge list while the driver, invoice link and payment details start as null. It passes them
 * through DetailsContent, which hands DetailsLayout to StatusView as its content lambda.
 * DetailsLayout stacks the address, driver, invoice and payment sections in one scrolling column.
 * Each divider is gated on the input of the section that follows it, and each section composable
 * draws nothing when its input is null or empty.
 */
package app.booking.history

import addressinfo.AddressInfoCell
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.constraintlayout.compose.ConstraintLayout
import app.forminput.AddressItem
import app.forminput.InfoListItem
import app.theme.AppTheme
import app.theme.Dimens
import app.theme.colors
import app.theme.typography
import app.ui.model.AboutToolbarModel
import app.ui.status.StatusView
import bookingdetails.ChargeItem
import bookingdetails.DriverInfo
import bookingdetails.PaymentDetails
import com.heytaxi.passengerapp.R
import history.details.viewmodel.HistoryDetailsViewModel
import invoice.InvoiceLink
import java.util.Locale

@Composable
fun DetailsLayout(
    addressInfo: AddressInfoCell,
    bookingInfo: DriverInfo?,
    charges: List<ChargeItem>,
    summary: InvoiceLink?,
    footer: PaymentDetails?
) {
    // Padding is applied before verticalScroll, so the horizontal inset stays fixed around the
    // scrolling area. rememberScrollState keeps the scroll position across recompositions.
    Column(
        modifier = Modifier
            .padding(horizontal = Dimens.screenPadding)
            .verticalScroll(rememberScrollState())
    ) {
        // The divider above the address is always drawn, because the address cell is never null.
        ConditionalDivider(condition = true)

        Spacer(modifier = Modifier.height(Dimens.paddingMedium))

        AddressItem(Modifier.padding(bottom = Dimens.paddingMedium), addressInfo)

        // This divider depends only on bookingInfo being non-null. DriverInfoSection applies its
        // own check on name and phone.
        ConditionalDivider(condition = bookingInfo != null)

        DriverInfoSection(
            title = stringResource(R.string.driver_information_title),
            name = bookingInfo?.name,
            phone = bookingInfo?.phone
        )
        // This uses the same isNotEmpty test as InvoiceSection, so the divider and the invoice
        // section appear or disappear together.
        ConditionalDivider(condition = charges.isNotEmpty())

        InvoiceSection(
            subtitle = stringResource(R.string.historyDetails_screen_subtitle_invoiceDetails),
            items = charges,
            charges = summary
        )
        // This matches the null check in ChargeSummary, so the divider appears only when the
        // payment block is drawn.
        ConditionalDivider(condition = footer != null)

        ChargeSummary(footer)

        Spacer(modifier = Modifier.height(Dimens.paddingMedium))
    }
}

@Composable
fun DetailsContent(
    isLoading: Boolean,
    isError: Boolean,
    isContent: Boolean,
    toolbar: AboutToolbarModel,
    addressInfoCell: AddressInfoCell,
    bookingInfo: DriverInfo?,
    charges: List<ChargeItem>,
    summary: InvoiceLink?,
    footer: PaymentDetails?,
) {
    StatusView(
        isLoading = isLoading,
        isContent = isContent,
        isError = isError,
        toolbar = toolbar
    ) {
        DetailsLayout(
            addressInfo = addressInfoCell,
            bookingInfo = bookingInfo,
            charges = charges,
            summary = summary,
            footer = footer)
    }
}

@Composable
fun BookingDetailsScreen(viewModel: HistoryDetailsViewModel) {
    // All three status flags start as false, so the first frame is composed with every flag off
    // until the LiveData emits.
    val isLoading by viewModel.isLoading.observeAsState(initial = false)
    val isError by viewModel.isError.observeAsState(initial = false)
    val isContent by viewModel.isContent.observeAsState(initial = false)
    val toolbar by viewModel.toolbar.observeAsState(initial = AboutToolbarModel())
    val addressInfoCell by viewModel.addressInfoCell.observeAsState(initial = AddressInfoCell())
    // No initial value is given here, so bookingInfo, summary and footer are null until the first
    // emission. The sections below treat null as absent data.
    val bookingInfo by viewModel.driverInfo.observeAsState()
    val charges by viewModel.charges.observeAsState(initial = emptyList())
    val summary by viewModel.invoiceLink.observeAsState()
    val footer by viewModel.paymentDetails.observeAsState()
    AppTheme {
        DetailsContent(
            isLoading = isLoading,
            isError = isError,
            isContent = isContent,
            toolbar = toolbar,
            addressInfoCell = addressInfoCell,
            bookingInfo = bookingInfo,
            charges = charges,
            summary = summary,
            footer = footer
        )
    }
}

@Composable
fun DriverInfoSection(title: String, name: String? = null, phone: String? = null) {
    // The whole section, title included, is skipped when both values are null. If only one value
    // is present, only that line is drawn under the title.
    if (name != null || phone != null) {
        TitledSection(title = title) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = Dimens.paddingSmall)
            ) {
                if (name != null) {
                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = name,
                        color = colors.secondary,
                        style = typography.heading.medium
                    )
                }
                if (phone != null) {
                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = phone,
                        color = colors.secondary,
                        style = typography.body.regular
                    )
                }
            }
        }
    }
}

@Composable
fun InvoiceSection(
    subtitle: String,
    items: List<ChargeItem>,
    charges: InvoiceLink?
) {
    // An empty charge list hides the section entirely, so the invoice link is not shown even when
    // it is non-null.
    if (items.isNotEmpty()) {
        TitledSection(title = subtitle) {
            Column(modifier = Modifier.fillMaxWidth()) {
                items.forEach {
                    InvoiceItemRow(it)
                }
                if (charges != null) {
                    // The lambda is remembered with charges as its key. It is rebuilt only when a
                    // different InvoiceLink arrives, so clickable is not handed a new lambda on
                    // every recomposition.
                    val onClick = remember(charges) { { charges.onClick() } }
                    Text(
                        modifier = Modifier.clickable(onClick = onClick),
                        text = charges.text,
                        color = colors.accent,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = typography.body.regular
                    )
                }
            }
        }
    }
}

@Composable
fun ChargeSummary(summary: PaymentDetails?) {
    if (summary != null) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = Dimens.paddingSmall)
        ) {
            InfoListItem(
                icon = {
                    Icon(
                        painter = painterResource(id = summary.iconRes),
                        contentDescription = null,
                        modifier = it.heightIn(max = Dimens.iconSize),
                        tint = Color.Unspecified
                    )
                },
                subtitle = {
                    Text(
                        modifier = it.padding(horizontal = Dimens.paddingMedium),
                        text = summary.subtitle ?: "",
                        color = colors.secondary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = typography.body.regular
                    )
                },
                title = {
                    Text(
                        modifier = it,
                        text = summary.title,
                        color = colors.secondary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = typography.heading.medium
                    )
                }
            )
            summary.footnoteHighlight?.let {
                // The highlight value is inserted into the localized footnote string through a
                // format argument.
                val footnote = stringResource(id = R.string.history_booking_details_footnote, it)
                // The inserted value is shown in bold within the footnote text
                val text = buildAnnotatedString {
                    append(footnote)
                    // indexOf bolds only the first occurrence of the value. For example, with the
                    // footnote "Tip of 5 included" and the value "5", the start is 7 and the end
                    // is 8.
                    addStyle(
                        SpanStyle(fontWeight = FontWeight.Bold),
                        footnote.indexOf(it),
                        footnote.indexOf(it) + it.length
                    )
                }
                Text(
                    text = text,
                    color = colors.primary,
                    style = typography.body.small
                )
            }
        }
    }
}

@Composable
fun InvoiceItemRow(item: ChargeItem) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = Dimens.paddingSmall)
    ) {
        // The title sits alone in a full-width ConstraintLayout, with no constraints applied to
        // it.
        ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
            Text(text = item.title)
        }
        // The optional note appears under the title in the smaller primary style. Nothing is added
        // when the note is null.
        item.note?.let { Text(text = it, color = colors.primary, style = typography.body.small) }
    }
}

@Composable
fun TitledSection(title: String, content: @Composable () -> Unit) {
    Column(modifier = Modifier.padding(vertical = Dimens.paddingMedium)) {
        val modifier = Modifier.fillMaxWidth()
        Text(
            modifier = modifier,
            text = title.uppercase(Locale.ROOT),
            color = colors.primary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = typography.body.overline
        )
        // The content is placed directly under the title, inside the same vertically padded
        // column.
        content()
    }
}

@Composable
fun ConditionalDivider(condition: Boolean) {
    // When the condition is false, nothing is emitted, so no space is reserved for the divider.
    if (condition) {
        Divider(color = colors.divider)
    }
}
