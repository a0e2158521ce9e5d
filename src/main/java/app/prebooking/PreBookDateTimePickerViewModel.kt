package app.prebooking

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.booking.date.DateViewModel
import app.ui.util.getStringFromApplication
import app.ui.util.trackAsync
import com.heytaxi.passengerapp.R
import config.ConfigRepository
import d20.u_2
import daterange.DateRangeCheck
import events.PreBookingRefreshEvent
import format.Formatter
import app.result.Result
import timerange.TimeRangeCheck
import timevalidation.ValidateTime

/**
 * PreBookDateTimePickerViewModel отвечает за отображение экрана прединья для выбора даты и времени
 */
class PreBookDateTimePickerViewModel(
    application: Application,
    dateFormatter: Formatter,
    timeFormatter: Formatter,
    savePreBookDateTime: suspend (u_2, u_2) -> Result<u_2>,
    getPreBookDateTimeLimits: suspend (u_2) -> Result<u_2>,
    dateRangeCheck: DateRangeCheck,
    validateDateTime: ValidateTime,
    timeRangeCheck: TimeRangeCheck,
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
     * The base class's timeText reads titleText, so both names share one LiveData and a write
     * through either is seen by both.
     */
    override val timeText: MutableLiveData<String>
        get() = titleText
    val subtitleText = MutableLiveData<String>()
    /**
     * Same sharing: the base class's dateText reads subtitleText.
     */
    override val dateText: MutableLiveData<String>
        get() = subtitleText

    /**
     * Uses setValue, which LiveData allows only on the main thread, so construction must happen
     * there.
     */
    init {
        titleText.value =
                getStringFromApplication(this, R.string.preBookDateTimePicker_screen_title_preBookTrip)
        subtitleText.value =
                getStringFromApplication(this, R.string.preBookDateTimePicker_screen_subtitle_preBookTrip)
    }
    /**
     * Only dispatches PreBookingRefreshEvent through onRefresh; this method reloads nothing
     * itself.
     */
    override fun refresh() {
        trackAsync(this, onRefresh, PreBookingRefreshEvent)
    }
}
