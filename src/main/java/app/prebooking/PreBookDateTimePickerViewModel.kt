/*
 * Date-and-time picker view model for a pre-booking that reuses DateViewModel, passing every
 * constructor argument except onRefresh straight to it. It swaps the base header texts: timeText
 * reads from titleText and dateText from subtitleText, both filled once at construction from
 * string resources. refresh reloads nothing itself; it hands onRefresh and PreBookingRefreshEvent
 * to trackAsync.
 */
package app.prebooking

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.analytics.events.DateTimePickerRefreshedEvent as PreBookingRefreshEvent
import app.booking.date.DateLabelFormatter
import app.booking.date.DateViewModel
import app.booking.date.FetchDateUseCase
import app.booking.date.GetMaxDateUseCase
import app.booking.date.SaveDateUseCase
import app.ui.util.getStringFromApplication
import app.ui.util.trackAsync
import com.heytaxi.passengerapp.R
import app.config.ConfigRepository
import app.result.Result
import org.threeten.bp.LocalDateTime

/**
 * Date and time picker for a new pre-booking, with the pre-book titles as its header texts.
 */
class PreBookDateTimePickerViewModel(
    application: Application,
    dateFormatter: DateLabelFormatter,
    timeFormatter: DateLabelFormatter,
    savePreBookDateTime: suspend (LocalDateTime?, LocalDateTime?) -> Result<LocalDateTime>,
    getPreBookDateTimeLimits: suspend (LocalDateTime?) -> Result<LocalDateTime>,
    dateRangeCheck: FetchDateUseCase,
    validateDateTime: GetMaxDateUseCase,
    timeRangeCheck: SaveDateUseCase,
    val onRefresh: ConfigRepository,
    onExit: () -> Unit,
    onSaved: () -> Unit,
) : DateViewModel(
        application,
        dateFormatter,
        timeFormatter,
        savePreBookDateTime,
        getPreBookDateTimeLimits,
        dateRangeCheck,
        validateDateTime,
        timeRangeCheck,
        onExit,
        onSaved,
) {
    val titleText = MutableLiveData<String>()
    /**
     * The getter returns titleText itself, so any write to timeText lands in titleText and
     * replaces the title shown.
     */
    override val timeText: MutableLiveData<String>
        get() = titleText
    val subtitleText = MutableLiveData<String>()
    override val dateText: MutableLiveData<String>
        get() = subtitleText

    /**
     * Uses value rather than postValue, so construction must happen on the main thread.
     */
    init {
        titleText.value =
                getStringFromApplication(R.string.preBookDateTimePicker_screen_title_preBookTrip)
        subtitleText.value =
                getStringFromApplication(R.string.preBookDateTimePicker_screen_subtitle_preBookTrip)
    }
    override fun refresh() {
        trackAsync(onRefresh, PreBookingRefreshEvent)
    }
}
