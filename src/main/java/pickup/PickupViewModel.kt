/*
 * Builds the pickup screen's state as LiveData: a delivery or shopping chip, a pair-pay chip, a
 * rating banner for an unrated booking, list items built from favourites, and close events.
 * refresh() records an analytics event and restarts two background jobs: one loads favourites into
 * both a lookup list and otherBanners, and the other loads the chip and then the rating banner.
 * pickupType, set by onPickupStateChanged, decides whether refresh adds the pair-pay chip and
 * whether the rating banner is resolved. Each job is cancelled before it is relaunched, so only
 * the newest load posts its result. User actions are forwarded to the callbacks passed into the
 * constructor, and most of them run on the IO dispatcher.
 */
package pickup

import android.app.Application
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.core.presentation.AddressFieldType
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.addresssearch.AddressAutoCompleteRepository
import app.addresssearch.AddressAutoCompleteItem
import app.analytics.DeliveryChipShownEvent
import app.analytics.PairPayChipShownEvent
import app.analytics.PickupRefreshedEvent
import app.analytics.RatingBannerClickedEvent
import app.analytics.ShoppingChipShownEvent
import app.booking.date.DateLabelFormatter
import app.navigation.DeliveryStatus
import app.config.ConfigRepository
import app.pickup.PickupRepository
import app.presentation.mapper.toListItem
import app.ui.address.AddressItem
import app.ui.about.AboutButtonModel
import app.ui.about.AboutListItemModel
import app.ui.model.BannerModel
import app.ui.model.ChipModel
import app.ui.model.NotificationType
import app.ui.util.StatusViewModel
import app.ui.util.getFormattedString
import app.ui.util.getStringFromApplication
import app.ui.util.trackAsync
import app.ui.util.trackEvent
import app.event.Event
import app.util.safeLet
import app.result.Result.ResultError
import app.result.Result.ResultSuccess
import app.booking.BookingModel
import booking.BookingEvent
import booking.ErrorState
import com.heytaxi.passengerapp.R
import suspend.storage.Loader
import suspend.storage.ReadWriteStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The data sources and callbacks come in through the constructor, and navigator is the target that
 * every trackAsync and trackEvent call here is given.
 */
class PickupViewModel(
    application: Application,
    internal val pickupRepository: PickupRepository,
    private val deliveryStatusSource: Loader<DeliveryStatus>,
    private val pairPayEnabledSource: Loader<Boolean>,
    internal val unratedBookingSource: ReadWriteStorage<BookingModel>,
    private val favouritesRepository: AddressAutoCompleteRepository,
    private val dateFormatter: DateLabelFormatter,
    internal val onNavigateBack: suspend () -> Unit,
    internal val onPickupSelected: (params: navigation.NavigationParams.CreateFavouriteParams) -> Unit,
    internal val onFavouriteSelected: (id: DomainFavourite) -> Unit,
    internal val onAddressFieldClick: suspend (addressType: AddressFieldType) -> Unit,
    private val onDismissRequested: suspend () -> Unit,
    internal val onRequestLocation: () -> Unit,
    internal val onAddStop: suspend () -> Unit,
    internal val onEditStop: suspend () -> Unit,
    internal val onSearchQuery: (query: String) -> Unit,
    internal val onDeliveryChipClick: suspend () -> Unit,
    private val onBookingIdSelected: (String) -> Unit,
    internal val navigator: ConfigRepository
) : StatusViewModel(application) {

    /**
     * The banner job from the latest refresh; refresh cancels it before starting another.
     */
    private var refreshJob: Job? = null
    /**
     * The favourites load; refreshFavourites cancels it before relaunching, and confirmPickup
     * cancels it too.
     */
    private var favouritesJob: Job? = null
    /**
     * The last event given to onPickupStateChanged, or null until the first one; refresh and
     * resolveOtherBanners compare it with ErrorState.
     */
    private var pickupType: BookingEvent? = null
    /**
     * Written only on the main dispatcher inside refreshFavourites, read by findFavouriteById, and
     * emptied by reset.
     */
    private val favourites: MutableList<AddressAutoCompleteItem> = mutableListOf()
    var closeEvents = MutableLiveData<Event<CloseScreenEvent>>()
    /**
     * A null value hides the banner; a dismiss click posts null once its job ends.
     */
    var ratingBanner = MutableLiveData<BannerModel?>()
    val deliveryBanner = MutableLiveData<ChipModel>()
    val pairPayBanner = MutableLiveData<ChipModel>()
    /**
     * Holds the list items that refreshFavourites builds from favourites; resolveOtherBanners
     * never posts to it.
     */
    val otherBanners = MutableLiveData<List<AddressItem>>()
    /** The tracker the pickup screen is tracked with (BookingSwitchObserver). */
    @JvmField internal val booking = navigator

    /**
     * onDismissRequested suspends, so it runs in a coroutine and this method returns without
     * waiting for it.
     */
    override fun requestDismiss() {
        viewModelScope.launch(Dispatchers.IO) {
            onDismissRequested()
        }
    }

    /** The pickup point's state (in coverage or not, location off or not found): its banner, and the chips that follow it. */
    fun onPickupStateChanged(event: BookingEvent) {
        // Stored before the launch, so a refresh that follows this call already sees the new
        // state.
        pickupType = event
        viewModelScope.launch(Dispatchers.Main) { HandleCurrentLocationContinuation(event, this@PickupViewModel).invoke() }
    }

    /**
     * Returns the first item with a matching id, or null when nothing matches, when no load has
     * finished, or after reset.
     */
    fun findFavouriteById(id: String): AddressAutoCompleteItem? {
        return favourites.firstOrNull { it.id == id }
    }

    fun closeScreen() {
        // postValue lets this be called from any thread; several posts made before the main thread
        // runs keep only the last.
        closeEvents.postValue(Event(CloseScreenEvent))
    }

    /** The pickup is confirmed where the pin stands and the address form takes over: the favourites' load for the pickup stops. */
    fun confirmPickup() {
        // Only the load is stopped; favourites already held stay in place, and nothing happens
        // when no load was started.
        favouritesJob?.cancel()
    }

    /** Back on the pickup: its favourites are loaded afresh on the next refresh rather than added to the ones held. */
    fun reset() {
        // otherBanners is left as it is, so the shown list stays until the next refresh replaces
        // it.
        favourites.clear()
    }

    private fun refreshFavourites() {
        // Cancelling first keeps an older, slower response from overwriting a newer list.
        favouritesJob?.cancel()
        favouritesJob = viewModelScope.launch(Dispatchers.IO) {
            // An empty query is sent, and whatever items come back become the favourites; an error
            // leaves both the list and otherBanners unchanged.
            when (val response = favouritesRepository.search("", true)) {
                is ResultSuccess -> {
                    // Items replace the list that findFavouriteById reads, on the main thread that reads it.
                    withContext(Dispatchers.Main) {
                        favourites.clear()
                        favourites.addAll(response.data.items)
                    }
                    // mapNotNull drops the items for which toListItem yields null, so this list
                    // can be shorter than favourites.
                    otherBanners.postValue(
                        (response.data.items.mapNotNull {
                            toListItem(
                                context = getApplication<Application>(),
                                model = it,
                                onItemClick = OnItemSelectedRef(this@PickupViewModel),
                                onFavouriteTypeClick = OnAddFavouriteRef(this@PickupViewModel),
                                onMenuClick = OnActionsSelectedRef(this@PickupViewModel)
                            )
                        })
                    )
                }
                is ResultError -> Unit
            }
        }
    }

    override fun refresh() {
        // The event is recorded on every refresh, before either load starts.
        trackAsync(navigator, PickupRefreshedEvent)
        refreshFavourites()
        // Only one banner job runs at a time, so an older one cannot post after a newer one.
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch(Dispatchers.IO) {
            resolveOtherBanners()
        }
        // The pair-pay chip is only resolved in ErrorState; in any other state pairPayBanner keeps
        // whatever it last held.
        if (pickupType == ErrorState) {
            viewModelScope.launch(Dispatchers.Main) {
                showPairPayBannerIfNecessary()
            }
        }
    }

    internal suspend fun resolveOtherBanners() {
        // The chip is loaded first, so the rating banner waits for the delivery status load to
        // return.
        showDeliveryChipIfNecessary()
        // The pickup state's banners take the same place: the rating banner only where the state
        // has none (in coverage, or not known yet).
        if (pickupType == null || pickupType == ErrorState) ratingBanner.postValue(withContext(Dispatchers.IO) { resolveRatingBannerIfNecessary() })
    }

    internal suspend fun resolveRatingBannerIfNecessary(): BannerModel? {
        // A failed load is treated as having no unrated booking, which yields a null banner.
        val booking = when (val response = unratedBookingSource.load()) {
            is ResultSuccess -> response.data
            is ResultError -> null
        }
        // Only builds the banner when both the booking and its date are present
        return safeLet(booking, booking?.pickupTime) { unratedBooking, date ->
            val formattedDate = dateFormatter.format(date)
            val title = getStringFromApplication(R.string.latest_trip_rating_section_title)
            // The formatted pickup time is placed into the description string.
            val description = getFormattedString(R.string.latest_trip_rating_section_description, formattedDate)
            // The clear button dismisses the booking, and a tap on the cell opens the booking by
            // id.
            BannerModel(
                cellModel = AboutListItemModel(
                    title,
                    description,
                    rightButton = AboutButtonModel(
                        R.drawable.ic_clear,
                        onClick = {
                            viewModelScope.launch(Dispatchers.IO) {
                                // The banner is cleared once the job ends, whether dismissRating
                                // finished, threw or was cancelled. A tap on the cell is tracked
                                // even when the booking has no id, and in that case nothing is
                                // selected.
                                pickupRepository.dismissRating(unratedBooking)
                            }.invokeOnCompletion { ratingBanner.postValue(null) }
                        }
                    ),
                    onClick = {
                        trackAsync(navigator, RatingBannerClickedEvent)
                        unratedBooking.id?.let(onBookingIdSelected)
                    }
                ),
                bannerType = NotificationType.Info
            )
        }
    }

    internal suspend fun showDeliveryChipIfNecessary() {
        // A failed load posts nothing, so the chip from an earlier refresh stays as it was.
        when (val result = deliveryStatusSource.load()) {
            is ResultSuccess -> {
                when (val status = result.data) {
                    is DeliveryStatus.Delivery -> {
                        trackEvent(navigator, DeliveryChipShownEvent)
                        val label = getStringFromApplication(R.string.delivery_banner_label_accessibility)
                        deliveryBanner.postValue(
                            ChipModel(
                                iconResourceId = R.drawable.ic_caboodle_delivery,
                                iconOnly = true,
                                contentDescription = label,
                                onClick = {
                                    viewModelScope.launch(Dispatchers.IO) {
                                        onSearchQuery(status.id)
                                    }
                                },
                                isVisible = true,
                                shape = RoundedCornerShape(8)
                            )
                        )
                    }
                    is DeliveryStatus.Other -> {
                        // Any other status shows the shopping-bag chip, and a tap calls
                        // onDeliveryChipClick.
                        trackEvent(navigator, ShoppingChipShownEvent)
                        deliveryBanner.postValue(
                            ChipModel(
                                iconResourceId = R.drawable.ic_shopping_bag,
                                contentDescription = getStringFromApplication(R.string.delivery_banner_label_accessibility),
                                onClick = {
                                    viewModelScope.launch(Dispatchers.IO) {
                                        onDeliveryChipClick()
                                    }
                                },
                                isVisible = true
                            )
                        )
                    }
                    else -> {
                        // For the remaining statuses a hidden chip is posted, so a chip shown by
                        // an earlier refresh disappears; no event is tracked for it.
                        deliveryBanner.postValue(
                            ChipModel(
                                iconResourceId = R.drawable.ic_shopping_bag,
                                contentDescription = "",
                                onClick = {},
                                isVisible = false
                            )
                        )
                    }
                }
            }
            is ResultError -> Unit
        }
    }

    internal suspend fun showPairPayBannerIfNecessary() {
        // Any result other than success counts as disabled.
        val isEnabled = when (val result = pairPayEnabledSource.load()) {
            is ResultSuccess -> result.data
            else -> false
        }
        // The chip is posted even when disabled, so isVisible false hides one that was shown
        // before; a tap calls onNavigateBack.
        pairPayBanner.postValue(
            ChipModel(
                iconResourceId = R.drawable.ic_map,
                contentDescription = getStringFromApplication(R.string.pair_pay_banner_label_accessibility),
                onClick = {
                    viewModelScope.launch(Dispatchers.IO) {
                        onNavigateBack()
                    }
                },
                isVisible = isEnabled
            )
        )
        // The shown event is tracked only when the chip is visible.
        if (isEnabled) {
            trackEvent(navigator, PairPayChipShownEvent)
        }
    }

}
