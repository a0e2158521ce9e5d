/*
 * Draws a past booking from the view model's LiveData. Each stream is observed as Compose state,
 * and the scaffold picks loading, error or content from three flags. The scrolling column lays out
 * the header, the info cells, the price and the payment summary. Each part is skipped while its
 * value is null.
 */
package detailsscreen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.addresses.AddressScaffold
import app.cell.CellModel
import app.forminput.InfoCell
import app.forminput.StatusIcon
import app.theme.AppTheme
import app.theme.Dimens
import app.ui.model.AboutToolbarModel
import history.details.viewmodel.HistoryDetailsViewModel

/** A past booking: when, its status, its route, driver and vehicle, then its fare and payment. */
@Composable
fun HistoryDetailsScreen(viewModel: HistoryDetailsViewModel) {
    // Each flag stays false until its LiveData sends a first value.
    val isLoading by viewModel.loading.observeAsState(false)
    // The error flag is read from enabled, and the content flag from expanded.
    val isError by viewModel.enabled.observeAsState(false)
    val isContent by viewModel.expanded.observeAsState(false)
    // A default AboutToolbarModel is drawn until the view model posts one.
    val toolbar by viewModel.uiState.observeAsState(AboutToolbarModel())
    val header by viewModel.headerLiveData.observeAsState()
    // Starts as an empty list, so no cells are drawn until items arrive.
    val items by viewModel.itemsLiveData.observeAsState(emptyList())
    val price by viewModel.priceLiveData.observeAsState()
    val summary by viewModel.summaryLiveData.observeAsState()
    AppTheme {
        AddressScaffold(isLoading = isLoading, isContent = isContent, isError = isError, toolbar = toolbar) {
            Column(
                Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(Dimens.contentPadding)
            ) {
                // With no header value, the date and status row is left out entirely.
                header?.let {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Date and time are joined with one space; weight 1f lets the text take
                        // the width the status icon leaves.
                        Text("${it.date} ${it.time}", Modifier.weight(1f), style = AppTheme.typography.title)
                        StatusIcon(status = it.status)
                    }
                }
                items.forEach {
                    // Each item becomes an enabled cell, spaced from the one above it.
                    InfoCell(Modifier.padding(top = Dimens.cellSpacing), CellModel(it.title, it.text), enabled = true)
                }
                price?.let { Text(it.price, Modifier.padding(top = Dimens.sectionSpacing), style = AppTheme.typography.title) }
                summary?.let {
                    Row(Modifier.padding(top = Dimens.cellSpacing), verticalAlignment = Alignment.CenterVertically) {
                        Image(painterResource(it.paymentMethodIcon), null, Modifier.size(Dimens.iconSize))
                        Spacer(Modifier.width(Dimens.small))
                        // Null parts are dropped before joining, so method "Card" with null
                        // details gives "Card", not "Card null".
                        Text(listOfNotNull(it.paymentMethod, it.paymentMethodDetails).joinToString(" "), style = AppTheme.typography.body)
                    }
                    // The fare line sits under the payment row, in the secondary text colour.
                    Text(it.fare, Modifier.padding(top = Dimens.small), color = AppTheme.colors.textSecondary, style = AppTheme.typography.caption)
                }
            }
        }
    }
}
