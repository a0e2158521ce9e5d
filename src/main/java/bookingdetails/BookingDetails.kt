/*
 * Lays out the ride's details in one full-width column, section by section, and skips each section
 * whose data is null, so a model with nothing set draws an empty column.
 */
package bookingdetails

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppTheme
import app.theme.Dimens
import app.ui.components.AboutListItem
import app.ui.ridedetails.RideDetailsModel

/**
 * The details of a booked ride: date and time, the route (pickup, stops, drop-off), the flight
 * if there is one, then vehicle type, payment method and fare rows. Missing parts are left out.
 */
@Composable
fun BookingDetails(modifier: Modifier = Modifier, model: RideDetailsModel) {
    Column(modifier = modifier.fillMaxWidth()) {
        model.route?.let { route ->
            listOfNotNull(route.date, route.time).joinToString(", ").takeIf { it.isNotEmpty() }?.let {
                Text(text = it, style = AppTheme.typography.title, color = AppTheme.colors.textPrimary)
            }
            (listOfNotNull(route.pickup) + route.stops + listOfNotNull(route.dropoff)).forEach {
                Text(
                    text = it,
                    modifier = Modifier.padding(top = Dimens.small),
                    style = AppTheme.typography.body,
                    color = AppTheme.colors.textPrimary
                )
            }
        }
        model.flightInfo?.let { flight ->
            Divider(Modifier.padding(vertical = Dimens.small), color = AppTheme.colors.divider)
            // The flight block is clickable only when it has an onClick; otherwise a plain
            // Modifier leaves it inert.
            Column(modifier = flight.onClick?.let { Modifier.clickable(onClick = it) } ?: Modifier) {
                flight.title?.let { Text(text = it, style = AppTheme.typography.body, color = AppTheme.colors.textPrimary) }
                listOfNotNull(flight.arrivalTime, flight.terminal).forEach {
                    Text(text = it, style = AppTheme.typography.caption, color = AppTheme.colors.textSecondary)
                }
            }
        }
        // A divider goes above every row that is present, so a model with only a fare draws one
        // divider and one row.
        listOfNotNull(model.vehicleType, model.paymentMethod, model.fare).forEach {
            Divider(color = AppTheme.colors.divider)
            AboutListItem(menuModel = it)
        }
    }
}
