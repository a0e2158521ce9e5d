/*
 * Fetches one booking from the repository and turns it into the LiveData models behind the history
 * details screen. It is an extension on HistoryDetailsViewModel and must be called from a
 * coroutine. On success it updates the status, then posts trip details, optional driver details,
 * fare rows and an optional fees info row. It then starts the payment lookup without waiting for
 * it and sets the view state. On error it posts no models. Every model is published with
 * postValue, so the function may run off the main thread.
 */
package history.details.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.booking.describeVehicle
import app.info.InfoRowModel
import app.receipt.DriverDetailsModel
import app.receipt.FareRowModel
import app.result.Result
import app.trip.TripDetailsModel
import app.util.getFormattedString
import app.util.getString
import com.heytaxi.passengerapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Loads the booking with [bookingId] and publishes its trip, driver and fare details.
 * View state 0 marks loaded content, 1 a failed request.
 */
internal suspend fun HistoryDetailsViewModel.loadHistoryDetails(bookingId: String) {
    when (val result = bookingRepository.getBooking(bookingId)) {
        is Result.Success -> {
            val booking = result.data
            updateStatus(booking.status)
            // A missing date gives empty date and time strings. Via addresses drop null and empty
            // descriptions, so vias ["A", null, ""] show only "A".
            tripDetails.postValue(
                TripDetailsModel(
                    date = booking.date?.let { dateFormatter.format(it) } ?: "",
                    time = booking.date?.let { timeFormatter.format(it) } ?: "",
                    pickupAddress = addressFormatter.format(booking.pickupAddress?.description),
                    destinationAddress = addressFormatter.format(booking.destinationAddress?.description),
                    viaAddresses = booking.viaAddresses
                        ?.mapNotNull { it.description }
                        ?.filter { it.isNotEmpty() }
                        ?: emptyList(),
                )
            )

            val driverName = booking.driver?.name
            val vehicleDescription = booking.vehicle?.let { describeVehicle(it, getApplication<Application>()) }
            // Driver details are null only when both the name and the vehicle description are
            // missing; if only one exists, the model carries it and leaves the other null.
            driverDetails.postValue(
                if (driverName == null && vehicleDescription == null) null
                else DriverDetailsModel(driverName, vehicleDescription)
            )

            // Each optional charge adds either a row or null, which keeps the order fixed: fare,
            // booking fee, additional fees, tip, then discounts. The nulls are removed before
            // posting.
            val rows = mutableListOf<FareRowModel?>()
            rows.add(booking.pricing?.fare?.let { fare ->
                val title = getString(R.string.receipt_fare_amount_title)
                FareRowModel(currencyFormatter.format(fare), title, 1)
            })
            rows.add(booking.pricing?.bookingFee?.let { bookingFee ->
                val title = getString(R.string.receipt_detail_booking_fees)
                FareRowModel(currencyFormatter.format(bookingFee.value), title, 1)
            })
            // Additional fees get a row only when above zero, so 0.0 adds nothing, while fare and
            // booking fee get a row whenever they are present.
            rows.add(booking.pricing?.additionalFees?.takeIf { it > 0.0 }?.let { additionalFees ->
                val title = getString(R.string.receipt_additional_fees_amount_title)
                FareRowModel(currencyFormatter.format(additionalFees), title, 1)
            })
            rows.add(booking.tip?.amount?.let { tip ->
                val title = getFormattedString(R.string.receipt_tip_amount_title, getAmountLabel(tip))
                FareRowModel(currencyFormatter.format(tip.value), title, 1)
            })
            // Discounts without a value are skipped. Each remaining discount wraps its currency
            // amount in a separate format string and passes 2 instead of 1 as the third argument.
            rows.addAll(
                booking.pricing?.discounts?.mapNotNull { discount ->
                    discount.value?.let { value ->
                        val title = getFormattedString(R.string.receipt_discount_amount_title, getAmountLabel(discount))
                        val amount = getFormattedString(
                            R.string.booking_history_discount_value_format,
                            currencyFormatter.format(value)
                        )
                        FareRowModel(amount, title, 2)
                    }
                } ?: emptyList()
            )
            fareRows.postValue(rows.filterNotNull())

            val pricing = booking.pricing
            // The fees row is hidden only when both booking fee and additional fees are null,
            // including when pricing itself is null. An additionalFees of 0.0 still shows this row
            // although it has no fare row.
            feesInfo.postValue(
                if (pricing?.bookingFee == null && pricing?.additionalFees == null) null
                else InfoRowModel(
                    getString(R.string.receipt_detail_how_fees_work_row),
                    true,
                    howFeesWorkClickListener
                )
            )

            // getPayment runs in its own coroutine on the IO dispatcher, so the view state below
            // is set before the payment lookup finishes.
            viewModelScope.launch(Dispatchers.IO) {
                getPayment(booking)
            }
            setViewState(0)
        }
        is Result.Error -> setViewState(1)
    }
}
