/*
 * Backs the side menu screen: it builds the menu items, the account row, the header chip and the
 * toolbar, and turns taps on them into one-shot events for the host. load() first handles any
 * Login navigation params, then calls buildMenu() and fetches the profile on the IO dispatcher.
 * buildMenu() fills the shared menuItems list under menuMutex in a fixed order (account, promo,
 * payment, tip) and posts a copy. A change to isAccessibilityOn reruns buildMenu() and refresh()
 * through refreshTrigger, which stays observed until onCleared(). Account changes go through
 * updateAccount(), which hands the account to the booking repository and refetches the profile.
 */
package app.menu

import app.ui.about.AboutButtonModel
import app.ui.about.AboutListItemModel
import account.AccountRepository
import analytics.events.SideMenuViewedEvent
import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import auth.LoginResult
import booking.BookingRepository
import businessaccount.IsBusinessAccountUseCase
import com.heytaxi.passengerapp.R
import app.config.ConfigRepository
import app.di2.GenericDialogErrorEvent
import app.event.Event
import flags.BooleanSource
import help.HelpNavigator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import auth.LoginRepository
import menuitem.MenuItemModel
import navigation.NavigationParams
import profile.ProfileRepository
import app.result.Result
import configsource.ConfigSource
import suspend.storage.Loader
import app.ui.model.AboutToolbarModel
import app.ui.model.BadgeModel
import app.ui.model.ChipModel
import app.account.Account
import app.account.AccountType
import profile.UserProfile
import app.ui.util.StatusViewModel
import app.ui.util.getStringFromApplication

/**
 * The three BooleanSource flags and the Loader are read again by the builders on every buildMenu()
 * run, so a changed flag shows up on the next rebuild.
 */
class MenuViewModel(
        application: Application,
        internal val router: HelpNavigator,
        private val profileRepository: ProfileRepository,
        private val settingsRepository: ConfigRepository,
        private val flagProvider: IsBusinessAccountUseCase,
        private val accountRepository: AccountRepository,
        private val bookingRepository: BookingRepository,
        private val locationRepository: LoginRepository,
        private val rideRepository: ConfigSource,
        private val regularAccountFlag: BooleanSource<Boolean>,
        private val businessAccountFlag: BooleanSource<Boolean>,
        private val tipsEnabledFlag: BooleanSource<Boolean>,
        private val promoCodesEnabled: Loader<Boolean>
) : StatusViewModel(application) {
    /**
     * The last account loaded by buildAccountItems(). It is replaced only on a successful load, so
     * after an error it keeps its earlier value.
     */
    private var account: Account? = null
    /**
     * Scratch list shared by the item builders. It is only touched inside menuMutex, so two
     * overlapping buildMenu() runs cannot mix their items.
     */
    private val menuItems = mutableListOf<MenuItemModel>()
    val menuItemsLiveData = MutableLiveData<List<MenuItemModel>>()
    val accountLiveData = MutableLiveData<AboutListItemModel>()
    /**
     * Carries AccountChangeState, which changeAccountFunction() posts.
     */
    val routeEvents: MutableLiveData<Event<AccountChangeState>> = MutableLiveData()
    /**
     * Receives RegularAccountSwitchedEvent or BusinessAccountSwitchedEvent from
     * switchAccountFunction().
     */
    val dialogEvents: MutableLiveData<Event<AccountSwitchedEvent>> = MutableLiveData()
    /**
     * The code here only ever sets this to false, through closeMenu().
     */
    val menuOpen = MutableLiveData<Boolean>()
    /** The home's menu button is on while this holds true (MenuAndAddressObserver, as the home is back at its start). */
    @JvmField val menuEnabled = MutableLiveData<Boolean>()
    /**
     * Starts with no value, which both the header badge and accessibilityFunction() read as false.
     */
    val isAccessibilityOn = MutableLiveData<Boolean>()

    /**
     * Starts with a back button wired to closeMenu. fetchUserProfile() later replaces it with the
     * toolbar built by mapToToolbar().
     */
    val toolbar: MutableLiveData<AboutToolbarModel> = MutableLiveData<AboutToolbarModel>().apply {
        value = AboutToolbarModel(
                leftButton = AboutButtonModel(
                        icon = R.drawable.ic_arrow_left,
                        onClick = ::closeMenu))
    }
    var subtitle: MutableLiveData<String> = MutableLiveData<String>().apply { value = "" }
    /**
     * Exists only to watch isAccessibilityOn. A MediatorLiveData calls its sources only while it
     * has an active observer, and refreshObserver supplies one.
     */
    private val refreshTrigger = MediatorLiveData<Unit>()
    /**
     * Empty on purpose: its only job is to keep refreshTrigger active.
     */
    private val refreshObserver = Observer<Unit> { }
    private val menuMutex = Mutex()
    val header = MutableLiveData<ChipModel>()
    val navigationEvents = MutableLiveData<Event<NavigateEvent>>()

    init {
        // Fires each time isAccessibilityOn gets a value. It rebuilds the menu so the header badge
        // matches, then refetches the profile.
        refreshTrigger.addSource(isAccessibilityOn, Observer {
            buildMenu()
            refresh()
        })
        // observeForever is not bound to a lifecycle, so this observer must be removed by hand in
        // onCleared().
        refreshTrigger.observeForever(refreshObserver)
    }

    override fun onCleared() {
        // Without this, the mediator would keep watching isAccessibilityOn after the ViewModel is
        // gone.
        refreshTrigger.removeObserver(refreshObserver)
        super.onCleared()
    }

    /**
     * Posts false rather than true; observers of menuOpen receive false when the toolbar's back
     * button is pressed.
     */
    fun closeMenu() {
        menuOpen.postValue(false)
    }

    /**
     * The account row at the top of the menu was tapped: runs the header button's own action,
     * which opens the business profile or closes the menu.
     */
    fun onProfileItemSelected() {
        // Before the profile arrives, this handler is closeMenu. After a successful fetch it is
        // businessProfileFunction or closeMenuFunction, chosen by mapToToolbar().
        toolbar.value?.leftButton?.onClick?.invoke()
    }

    /**
     * Runs on the IO dispatcher in every caller here, hence postValue. forceRefresh goes to the
     * repository unchanged.
     */
    suspend fun fetchUserProfile(forceRefresh: Boolean) {
        val profileResult = profileRepository.getProfile(forceRefresh)
        // On failure the toolbar keeps whatever it showed before.
        if (profileResult !is Result.ResultSuccess) {
            subtitle.postValue("")
            return
        }

        subtitle.postValue("")
        val userProfile = profileResult.data
        toolbar.postValue(mapToToolbar(userProfile))
    }

    fun goToMenu() {
        // Tracking runs in the background. The navigation event below is posted without waiting
        // for it.
        viewModelScope.launch(Dispatchers.IO) {
            settingsRepository.track(SideMenuViewedEvent)
        }
        navigationEvents.postValue(Event(DefaultState))
    }

    fun load() {
        // Only Login params trigger a login; other params and errors leave the menu build
        // untouched.
        when (val paramsResult = rideRepository.getNavigationParams()) {
            is Result.ResultSuccess -> {
                val data = paramsResult.data
                if (data is NavigationParams.Login) {
                    viewModelScope.launch(Dispatchers.IO) {
                        // The login runs concurrently, so buildMenu() and the profile fetch below
                        // start before it finishes.
                        handleRideError(locationRepository.login(AccountType.BUSINESS, data.params))
                    }
                }
            }
            is Result.ResultError -> Unit
        }

        buildMenu()
        viewModelScope.launch(Dispatchers.IO) {
            fetchUserProfile(false)
        }
    }

    suspend fun mapToToolbar(userProfile: UserProfile): AboutToolbarModel {
        // Business users get the account name and a button that opens the business profile. Others
        // get first and last name joined by one space, so first name A and last name B give "A B",
        // plus a button that posts CloseMenu.
        return if (flagProvider.isBusinessAccount()) {
            AboutToolbarModel(
                    title = userProfile.account.accountName,
                    subtitle = getStringFromApplication(R.string.menu_screen_button_profile_business),
                    leftButton = AboutButtonModel(icon = R.drawable.ic_arrow_left, onClick = ::businessProfileFunction))
        } else {
            AboutToolbarModel(
                    title = "${userProfile.personal.firstName} ${userProfile.personal.lastName}",
                    subtitle = getStringFromApplication(R.string.menu_screen_button_profile),
                    leftButton = AboutButtonModel(icon = R.drawable.ic_arrow_left, onClick = ::closeMenuFunction))
        }
    }

    fun buildMenu() {
        // Posted on every build, so the badge follows isAccessibilityOn; a missing value counts as
        // false.
        header.postValue(ChipModel(
                iconResourceId = R.drawable.ic_menu,
                contentDescription = getStringFromApplication(R.string.menu_button_accessibility),
                onClick = ::accessibilityFunction,
                badge = BadgeModel(isVisible = isAccessibilityOn.value ?: false),
                isVisible = true
        ))
        viewModelScope
                .launch(Dispatchers.IO) {
                    // The builders run in this order, so account items always come first, then
                    // promo, payment and tip.
                    menuMutex.withLock {
                        menuItems.clear()
                        buildAccountItems()
                        buildPromoItem()
                        buildPaymentItem()
                        buildTipItem()
                        // Publishes the collected items once all builders have finished
                        menuItemsLiveData.postValue(menuItems.toList())
                    }
                }
    }

    /**
     * Unlike load(), this only refetches the profile; the menu items are not rebuilt.
     */
    override fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            fetchUserProfile(forceRefresh = false)
        }
    }

    private fun accessibilityFunction() {
        // Flips the value and treats no value as false, so no value gives true and true gives
        // false. The new value reaches refreshTrigger, which rebuilds the menu.
        isAccessibilityOn.postValue(!(isAccessibilityOn.value ?: false))
    }

    private fun businessProfileFunction() {
        navigationEvents.postValue(Event(GoToBusinessProfile))
    }

    private fun closeMenuFunction() {
        navigationEvents.postValue(Event(CloseMenu))
    }

    private fun switchAccountFunction(account: Account?) {
        // The account becomes the one in use; then PERSONAL and BUSINESS are told on dialogEvents
        // (the account-switched events), CORPORATE or a null account on none.
        val event = when (account?.type) {
            AccountType.PERSONAL -> RegularAccountSwitchedEvent
            AccountType.BUSINESS -> BusinessAccountSwitchedEvent
            else -> null
        }
        // The account is set and the profile refetch is started before the switched event is
        // posted.
        updateAccount(account)
        event?.let { dialogEvents.postValue(Event(it)) }
    }

    private fun changeAccountFunction() {
        // The menu closes, and the host shows the account selector (routeEvents).
        closeMenu()
        routeEvents.postValue(Event(AccountChangeState))
    }

    /**
     * Clears the account in use on the booking repository and refetches the profile.
     */
    private fun createPersonalAccountFunction() {
        updateAccount(null)
    }

    /**
     * Does the same as createPersonalAccountFunction(): it clears the account in use and refetches
     * the profile.
     */
    private fun addBusinessAccountFunction() {
        updateAccount(null)
    }

    private fun couponsMenuAction() {
        navigationEvents.postValue(Event(CouponMenuAction))
    }

    private fun paymentMethodsFunction() {
        navigationEvents.postValue(Event(PaymentMethodsAction))
    }

    private fun tipsFunction() {
        navigationEvents.postValue(Event(TipMenuAction))
    }

    private fun updateAccount(params: Account?) {
        // Null is passed on as is. The create and add handlers always pass null.
        bookingRepository.setAccount(params)
        refresh()
    }

    private fun handleRideError(params: LoginResult) {
        // Any result other than Success posts a generic error dialog event; success posts nothing.
        if (params !is LoginResult.Success) {
            dialogEvent.postValue(Event(
                    GenericDialogErrorEvent()))
        }
    }

    private suspend fun buildAccountItems() {
        // Passes false on every build.
        when (val accountResult = accountRepository.getAccount(false)) {
            is Result.ResultSuccess -> {
                val unwrappedAccount = accountResult.data
                account = unwrappedAccount
                accountLiveData.postValue(AboutListItemModel(
                        title = unwrappedAccount.name,
                        subtitle = unwrappedAccount.subtitle,
                        leftButton = AboutButtonModel(
                                icon = when (unwrappedAccount.type) {
                                    AccountType.PERSONAL -> R.drawable.ic_personal_account_outline
                                    AccountType.CORPORATE, AccountType.BUSINESS -> R.drawable.ic_business_account_outline
                                }),
                        onClick = { switchAccountFunction(account) }
                ))
                // When an account loads, the menu offers only the change-account item. The
                // add-account items below appear only when the load fails.
                menuItems.add(MenuItemModel(
                        button = AboutButtonModel(icon = R.drawable.ic_change_account),
                        title = getStringFromApplication(R.string.menu_screen_button_change_account),
                        onClick = ::changeAccountFunction))
            }
            is Result.ResultError -> {
                // At most one add item is added. Business users get the add-regular item if
                // regularAccountFlag is true. Others get the add-business item if
                // businessAccountFlag is true. When the matching flag is false, no account item is
                // added.
                if (flagProvider.isBusinessAccount()) {
                    if (regularAccountFlag.get())
                        menuItems.add(MenuItemModel(
                                button = AboutButtonModel(icon = R.drawable.ic_menu_account),
                                title = getStringFromApplication(R.string.menu_screen_button_add_regular_account),
                                onClick = ::createPersonalAccountFunction))
                } else if (businessAccountFlag.get())
                    menuItems.add(MenuItemModel(
                            button = AboutButtonModel(icon = R.drawable.ic_menu_account),
                            title = getStringFromApplication(R.string.menu_screen_button_add_business_account),
                            onClick = ::addBusinessAccountFunction))
            }
        }
    }

    private suspend fun buildPromoItem() {
        // A failed load counts as disabled. The item is still added; only its badge depends on the
        // flag.
        val enabled = when (val promoResult = promoCodesEnabled.load()) {
            is Result.ResultSuccess -> promoResult.data
            is Result.ResultError -> false
        }
        menuItems.add(MenuItemModel(
                button = AboutButtonModel(icon = R.drawable.ic_menu_promo),
                title = getStringFromApplication(R.string.menu_screen_button_promo_codes),
                badge = BadgeModel(isVisible = enabled),
                onClick = ::couponsMenuAction))
    }

    private suspend fun buildPaymentItem() {
        // Both values are read on every build, so a flag change takes effect the next time
        // buildMenu() runs.
        val isBusinessAccount = flagProvider.isBusinessAccount()
        val tipsEnabled = tipsEnabledFlag.get()
        // The badge shows only for a non-business user with tips off. With business on or tips on, it
        // is hidden.
        val hide = isBusinessAccount || tipsEnabled
        menuItems.add(MenuItemModel(
                button = AboutButtonModel(icon = R.drawable.ic_menu_payments),
                title = getStringFromApplication(R.string.menu_screen_button_paymentMethods),
                badge = BadgeModel(isVisible = !hide),
                onClick = ::paymentMethodsFunction))
    }

    private suspend fun buildTipItem() {
        // These are read again here rather than shared with buildPaymentItem(), so each builder
        // makes its own calls.
        val isBusinessAccount = flagProvider.isBusinessAccount()
        val tipsEnabled = tipsEnabledFlag.get()
        // The badge is hidden only for a non-business user with tips on. Business with tips on gives
        // the payment item no badge but the tip item one; non-business with tips off shows both
        // badges.
        val hide = !isBusinessAccount && tipsEnabled
        // Example: a business user with tips off gives hide = false, so the tip badge shows. The
        // payment item gets hide = true there, so it shows no badge.
        menuItems.add(MenuItemModel(
                button = AboutButtonModel(icon = R.drawable.ic_menu_tips),
                title = getStringFromApplication(R.string.menu_screen_button_tip),
                badge = BadgeModel(isVisible = !hide),
                onClick = ::tipsFunction))
    }
}
