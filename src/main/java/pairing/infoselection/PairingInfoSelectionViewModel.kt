/*
 * Runs a search for pairing matches and shows them as selectable suggestions, then confirms the
 * one the user taps. search() calls the search use case on Dispatchers.Default, refills the shared
 * pairingInfos list and rebuilds suggestions from it. A tap maps its index back to a pairing info
 * by booking reference, marks it selected, rebuilds the list, and runs the confirm use case; the
 * selection is cleared when that job ends. Because work runs off the main thread, LiveData is
 * updated with postValue, and outcomes go to the injected callbacks, dialogEvent or errorMessage.
 */
package pairing.infoselection

import analytics.events.PairingInfoSelectedEvent
import analytics.events.PairingInfoSelectionScreenEvent
import analytics.events.PairingSearchErrorEvent
import analytics.events.PairingSearchSuccessEvent
import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.heytaxi.passengerapp.R
import com.belronex.core.domain.model.pairing.DomainPairingInfo
import app.event.Event
import common.formatWith as highlight
import app.config.ConfigRepository
import app.di2.GenericDialogErrorEvent
import app.di2.PairingSuccessResult
import pairing.PairingErrorState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList
import booking.pairing.CodeValidityObserver
import booking.pairing.ValidationStateObserver
import validation.PairingCodeValidator
import pairing.ConfirmPairingUseCase
import pairing.ConfirmPairingResult
import pairing.SearchResult
import pairing.PairingSearchUseCase
import app.ui.util.EmptyViewModel as EmptyState
import app.ui.util.PropertyState
import app.ui.util.StatusViewModel
import app.ui.util.boldSpan
import app.ui.util.getDrawableFromApplication
import app.ui.util.getStringFromApplication
import app.ui.util.trackAsync
import vehicledetails.formatVehicle

class PairingInfoSelectionViewModel(
    application: Application,
    val pairingInfoRepository: PairingCodeValidator,
    private val pairingSearchUseCase: PairingSearchUseCase,
    private val confirmPairingUseCase: ConfirmPairingUseCase,
    private val configRepository: ConfigRepository,
    private val onPairingConfirmed: (DomainPairingInfo, String) -> Unit,
    private val onCancelled: () -> Unit,
    private val dismissFunction: suspend () -> Unit
) : StatusViewModel(application) {

    /**
     * Shared between the search coroutine, which clears and refills it, and onPairingSelected and
     * buildSuggestions, which read it; a copy-on-write list lets those reads iterate a snapshot
     * while it changes.
     */
    private val pairingInfos: MutableList<DomainPairingInfo> = CopyOnWriteArrayList()
    /**
     * Non-null only while a confirmation runs; buildSuggestions sets isSelected by equality with
     * it and hides separators while it is set.
     */
    private var selectedPairingInfo: DomainPairingInfo? = null

    val searchQuery = MutableLiveData<String>().apply { value = "" }
    val errorMessage = MutableLiveData<PairingErrorState>()

    /**
     * Inverts loading, so it is true whenever loading is false.
     */
    val isSearchEmpty = loading.map(Boolean::not)
    /**
     * Recomputed whenever either the query text or loading changes; the observers get this
     * mediator and the view model and set its value from them.
     */
    val isSearchReady = MediatorLiveData<Boolean>().apply {
        addSource(searchQuery, CodeValidityObserver(this, this@PairingInfoSelectionViewModel, 1))
        addSource(loading, ValidationStateObserver(this, this@PairingInfoSelectionViewModel, 1))

    }
    val suggestions = MutableLiveData<List<PairingInfoSuggestion>>()
    /**
     * Posted rather than set, so the main thread applies it after construction.
     */
    val emptyState = MutableLiveData<EmptyState>().apply {
        postValue(
            EmptyState(
                getDrawableFromApplication(R.drawable.ic_empty_pair),
                getStringFromApplication(R.string.pair_pay_search_driver_empty_state_description)
            )
        )
    }

    /**
     * dismissFunction suspends, so it runs in viewModelScope and is cancelled if the view model is
     * cleared first.
     */
    override fun requestDismiss() {
        viewModelScope.launch(Dispatchers.Default) {
            dismissFunction()
        }
    }

    /**
     * Only records the screen event.
     */
    override fun refresh() = trackAsync(configRepository, PairingInfoSelectionScreenEvent)

    fun search() {
        viewModelScope.launch(Dispatchers.Default) {
            val query = searchQuery.value.orEmpty()
            // Cleared before the search so the failure branches rebuild from an empty list and
            // post an empty suggestion list instead of stale results.
            pairingInfos.clear()
            when (val result = pairingSearchUseCase(query)) {
                is SearchResult.Success -> {
                    configRepository.trackEvent(PairingSearchSuccessEvent)
                    // Every branch below posts loading as false.
                    loading.postValue(false)
                    pairingInfos.addAll(result.domainPairingInfo)
                    suggestions.postValue(buildSuggestions(pairingInfos))
                }

                is SearchResult.Failed -> {
                    loading.postValue(false)
                    suggestions.postValue(buildSuggestions(pairingInfos))
                    // Failed shows the generic error dialog without tracking; Error below tracks
                    // an event and sets the inline error text instead.
                    dialogEvent.postValue(Event(GenericDialogErrorEvent()))
                }

                is SearchResult.Error -> {
                    configRepository.trackEvent(PairingSearchErrorEvent)
                    loading.postValue(false)
                    suggestions.postValue(buildSuggestions(pairingInfos))
                    errorMessage.postValue(
                        PairingErrorState(
                            getStringFromApplication(R.string.pair_pay_search_driver_error_description)
                        )
                    )
                }

                is SearchResult.Cancelled -> {
                    loading.postValue(false)
                    // onCancelled is handed to the dialog event rather than called here, and
                    // suggestions are not rebuilt in this branch.
                    dialogEvent.postValue(Event(PairingSuccessResult(onCancelled)))
                }
            }
        }
    }

    private fun buildSuggestions(pairingInfos: List<DomainPairingInfo>): List<PairingInfoSuggestion> {
        return pairingInfos.map {
            // If formatVehicle gives "Toyota Prius" and the model is "Prius", indexOf returns 7,
            // so the bold span covers 0 to 12, the whole string.
            val formattedVehicle = it.vehicle?.formatVehicle(getApplication())
            // Bold the text up to the end of the model name; keep the plain text when no highlight is made
            val vehicleDescription = formattedVehicle.highlight(it.vehicle?.model) { description, model ->
                description.boldSpan(
                    start = 0,
                    end = description.indexOf(model) + model.length
                )
            } ?: formattedVehicle
            // Each property can show only when it is non-null and non-empty; the click listener
            // receives the row index, which onPairingSelected maps back through suggestions.
            PairingInfoSuggestion(
                bookingReferenceId = it.bookingReferenceId,
                description = vehicleDescription,
                pairingProperties = PairingProperties(
                    registration = PropertyState(
                        property = it.vehicle?.registration,
                        canShowProperty = it.vehicle?.registration.isNullOrEmpty().not()
                    ),
                    driver = PropertyState(
                        property = it.driver?.name,
                        canShowProperty = it.driver?.name.isNullOrEmpty().not()
                    ),
                    make = PropertyState(
                        property = it.vehicle?.make,
                        canShowProperty = it.vehicle?.make.isNullOrEmpty().not()
                    ),
                    colour = PropertyState(
                        property = it.vehicle?.colour,
                        canShowProperty = it.vehicle?.colour.isNullOrEmpty().not()
                    )
                ),
                isSelected = it == selectedPairingInfo,
                showSeparator = selectedPairingInfo == null,
                onItemClickListener = ::onPairingSelected
            )
        }
    }

    /**
     * An index outside the current suggestions, or a suggestion whose booking reference is no
     * longer in pairingInfos, sets the selection to null and does nothing else.
     */
    private fun onPairingSelected(index: Int) {
        trackAsync(configRepository, PairingInfoSelectedEvent)
        val pairingInfo = suggestions.value?.getOrNull(index)
            ?.let { suggestion ->
                pairingInfos.firstOrNull { it.bookingReferenceId == suggestion.bookingReferenceId }
            }
        selectedPairingInfo = pairingInfo
        if (pairingInfo != null) {
            // Rebuilt so the tapped row shows as selected and separators are hidden while
            // confirmation runs.
            suggestions.postValue(buildSuggestions(pairingInfos))
            viewModelScope.launch(Dispatchers.Default) {
                confirmPairingInfo(pairingInfo)
            }.invokeOnCompletion {
                // Clear the selection once the confirmation has finished, whatever its result
                selectedPairingInfo = null
                suggestions.postValue(buildSuggestions(pairingInfos))
            }
        }
    }

    /**
     * Confirmed passes the pairing info and the confirmation start time to onPairingConfirmed;
     * Cancelled and Failed only post dialog events, leaving the screen open.
     */
    private suspend fun confirmPairingInfo(pairingInfo: DomainPairingInfo) {
        when (
            val result = confirmPairingUseCase(
                bookingReferenceId = pairingInfo.bookingReferenceId,
                fleetId = pairingInfo.fleetId
            )) {
            is ConfirmPairingResult.Confirmed -> {
                onPairingConfirmed(pairingInfo, result.confirmation.startTime)
            }

            is ConfirmPairingResult.Cancelled -> {
                dialogEvent.postValue(
                    Event(
                        PairingSuccessResult(
                            onCancelled = onCancelled
                        )
                    )
                )
            }

            is ConfirmPairingResult.Failed -> dialogEvent.postValue(Event(GenericDialogErrorEvent()))
        }
    }
}
