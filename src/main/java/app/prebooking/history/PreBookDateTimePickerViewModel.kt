/*
 * Sets up the shared date and time picker for pre-booking a trip. Formatters, range checks,
 * fetchers, use cases and both callbacks are passed unchanged to DateViewModel. This class
 * replaces the parent's two text LiveData properties with its own instances, seeded from string
 * resources, and keeps configRepository for analytics.
 */
package app.prebooking.history

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.analytics.events.DateTimePickerRefreshedEvent
import app.booking.date.DateLabelFormatter
import app.booking.date.DateViewModel
import app.booking.date.FetchDateUseCase
import app.booking.date.GetMaxDateUseCase
import app.booking.date.SaveDateUseCase
import app.result.Result
import app.ui.util.getStringFromApplication
import app.ui.util.trackAsync
import com.heytaxi.passengerapp.R
import app.config.ConfigRepository
import org.threeten.bp.LocalDateTime

class PreBookDateTimePickerViewModel(
    application: Application,
    dateFormatter: DateLabelFormatter,
    timeFormatter: DateLabelFormatter,
    dateRangeCheck: suspend (LocalDateTime?, LocalDateTime?) -> Result<LocalDateTime>,
    timeFetcher: suspend (LocalDateTime?) -> Result<LocalDateTime>,
    fetchDateUseCase: FetchDateUseCase,
    maxDateUseCase: GetMaxDateUseCase,
    saveDateUseCase: SaveDateUseCase,
    val configRepository: ConfigRepository,
    onSuccess: () -> Unit,
    onDismiss: () -> Unit,
) : DateViewModel(
    application,
    dateFormatter,
    timeFormatter,
    dateRangeCheck,
    timeFetcher,
    fetchDateUseCase,
    maxDateUseCase,
    saveDateUseCase,
    onSuccess,
    onDismiss
) {

    /**
     * Because these override the parent's properties, reads through the properties return these
     * instances. DateViewModel's own initializers run before these fields are assigned, though, so
     * they must not read them during construction.
     */
    override val timeText = MutableLiveData<String>()
    override val dateText = MutableLiveData<String>()

    init {
        // timeText carries the screen title and dateText the subtitle, despite their names.
        timeText.value = getStringFromApplication(
            R.string.preBookDateTimePicker_screen_title_preBookTrip
        )
        dateText.value = getStringFromApplication(
            R.string.preBookDateTimePicker_screen_subtitle_preBookTrip
        )
    }

    /**
     * This does not call super; a refresh here only records DateTimePickerRefreshedEvent.
     */
    override fun refresh() {
        trackAsync(configRepository, DateTimePickerRefreshedEvent)
    }
}
