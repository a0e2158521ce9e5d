package app.elnovia.mappers

import androidx.lifecycle.LiveData
import app.di2.DialogEvent
import app.event.Event
import app.tips.model.TipItem

/**
 * The tip choices and one-shot events of the ride being tracked.
 */
interface TripRepository {
    /** The tip choices offered for the ride; null until loaded. */
    val tipItems: LiveData<List<TipItem>>

    /** Dialogs the ride screen shows, e.g. after a tip was charged. */
    val events: LiveData<Event<DialogEvent>>

    /** Loads the tip choices again. */
    fun refresh()
}
