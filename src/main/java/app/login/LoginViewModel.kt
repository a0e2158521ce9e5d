package app.login

import app.account.AccountType as LoginType
import analytics.BusinessLoginErrorEvent
import analytics.BusinessLoginEvent
import analytics.LoginScreenEvent
import analytics.PersonalLoginEvent
import android.app.Application
import android.content.Intent
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.di2.AccountLockedError
import app.di2.DialogEvent
import app.di2.GenericDialogErrorEvent
import app.di2.SessionExpiredError
import app.di2.TooManyAttemptsErrorEvent
import app.di2.WrongPasswordError
import app.result.Result
import app.ui.model.SubmitButtonState
import app.ui.util.StatusViewModel
import app.ui.util.getFormattedString
import app.ui.util.getStringFromApplication
import app.ui.util.trackAsync
import app.ui.util.trackEvent
import configsource.ConfigSource
import auth.LoginRepository
import auth.LoginResult
import com.heytaxi.passengerapp.R
import flags.BooleanSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.event.Event
import navigation.NavigationParams
import app.config.ConfigRepository

/**
 * Drives the login screen: it fills the screen texts, builds the personal and business button
 * states, starts logins through loginUseCase and turns redirect results into a success event or an
 * error dialog.
 */
class LoginViewModel(
    application: Application,
    val loginUseCase: LoginRepository,
    val onLoginSuccess: suspend () -> Unit,
    val personalEnabledSource: BooleanSource<Boolean>,
    val businessEnabledSource: BooleanSource<Boolean>,
    val config: ConfigSource,
    val navigator: ConfigRepository
) :
    StatusViewModel(application) {

    /**
     * The loading and enabled flags are written from coroutines on Dispatchers.IO, so every update
     * uses postValue; LiveData.setValue may only be called on the main thread.
     */
    var personalLoading = MutableLiveData<Boolean>()
    var personalEnabled = MutableLiveData<Boolean>()

    var businessLoading = MutableLiveData<Boolean>()
    var businessEnabled = MutableLiveData<Boolean>()

    val loginSuccessEvent = MutableLiveData<Event<Boolean>>()

    val titleText = MutableLiveData<String>()
    val subtitleText = MutableLiveData<String>()
    val copyrightText = MutableLiveData<String>()

    /**
     * Each mediator has two sources, its enabled and its loading flag, so a change to either one
     * runs the matching forwarder, which is given the mediator and this view model.
     */
    val getStartedState: MediatorLiveData<SubmitButtonState>
    val businessState: MediatorLiveData<SubmitButtonState>

    init {
        this.getStartedState = MediatorLiveData()
        this.getStartedState.addSource(
            personalEnabled,
            InputStateForwarder(getStartedState, this)
        )
        this.getStartedState.addSource(
            personalLoading,
            InputStateForwarderCopy(getStartedState, this)
        )

        this.businessState = MediatorLiveData()
        this.businessState.addSource(
            businessEnabled,
            ActionStateForwarder(businessState, this)
        )
        this.businessState.addSource(
            businessLoading,
            ActionStateForwarderCopy(businessState, this)
        )
    }

    /**
     * Success changes nothing here and leaves the loading flags as they are; every other result
     * clears both flags and posts a generic error dialog.
     */
    private fun handleLoginResult(result: LoginResult) {
        when (result) {
            is LoginResult.Success -> {

            }
            else -> {
                personalLoading.postValue(false)
                businessLoading.postValue(false)
                dialogEvent.postValue(Event(GenericDialogErrorEvent()))
            }
        }
    }

    fun createBusinessButton(): SubmitButtonState {
        // Before refresh has posted a value, the button counts as enabled and not loading.
        val isLoading = businessLoading.value ?: false
        val isEnabled = businessEnabled.value ?: true
        return SubmitButtonState(
            title = getStringFromApplication(R.string.welcome_screen_button_business),
            isLoading = isLoading,
            isEnabled = isEnabled,
            onClick = ::onBusinessLoginClick
        )
    }

    fun createGetStartedButton(): SubmitButtonState {
        val isLoading = personalLoading.value ?: false
        val isEnabled = personalEnabled.value ?: true
        return SubmitButtonState(
            title = getStringFromApplication(R.string.welcome_screen_button_getStarted),
            isLoading = isLoading,
            isEnabled = isEnabled,
                onClick = ::onPersonalLoginClick
        )
    }

    /**
     * The texts are posted first; whether a login starts depends on the navigation params that
     * config returns.
     */
    fun load() {
        val appName = getStringFromApplication(R.string.app_name)
        titleText.postValue(getFormattedString(R.string.welcome_screen_title, appName))
        subtitleText.postValue(getStringFromApplication(R.string.login_splash_subtitle))
        copyrightText.postValue(getStringFromApplication(R.string.copyright))

        when (val p = config.getNavigationParams()) {
            is Result.ResultSuccess -> {
                // Login params start a business login straight away with those params, and Expired
                // shows a session-expired dialog that tracks BusinessLoginErrorEvent once it is
                // shown; any other params, or an error result, do nothing.
                when (val params = p.data) {
                    is NavigationParams.Login -> {
                        viewModelScope.launch(Dispatchers.IO) {
                            // The flag is set inside the coroutine, before the login call, so the
                            // business button is loading until handleLoginResult clears it on a
                            // failed result.
                            businessLoading.postValue(true)
                            handleLoginResult(
                                loginUseCase.login(
                                    LoginType.BUSINESS,
                                    params.params
                                )
                            )
                        }
                    }
                    is NavigationParams.Expired -> {
                        dialogEvent.postValue(Event(SessionExpiredError(onShownCallback = {
                            trackAsync(navigator, BusinessLoginErrorEvent)
                        })))
                    }
                    else -> Unit
                }
            }
            is Result.ResultError -> Unit
        }
    }

    /**
     * Tracks the click, marks the business button as loading and hands the login result to
     * handleLoginResult, all on Dispatchers.IO.
     */
    fun onBusinessLoginClick() {
        viewModelScope.launch(Dispatchers.IO) {
            trackEvent(navigator, BusinessLoginEvent)
            businessLoading.postValue(true)
            handleLoginResult(loginUseCase.login(LoginType.BUSINESS))
        }
    }

    /**
     * Does the same as the business click, using the personal flag and PERSONAL type.
     */
    fun onPersonalLoginClick() {
        viewModelScope.launch(Dispatchers.IO) {
            trackEvent(navigator, PersonalLoginEvent)
            personalLoading.postValue(true)
            handleLoginResult(loginUseCase.login(LoginType.PERSONAL))
        }
    }

    /**
     * Only a LoggedIn result runs onLoginSuccess and then posts loginSuccessEvent; onLoginSuccess
     * is suspended and finishes before the event is posted.
     */
    fun onRedirect(intent: Intent?) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = loginUseCase.handleRedirect(intent)) {
                is LoginResult.LoggedIn -> {
                    onLoginSuccess.invoke()
                    loginSuccessEvent.postValue(Event(true))
                }
                else -> {
                    // Both flags are cleared because the redirect does not say which button
                    // started the login.
                    personalLoading.postValue(false)
                    businessLoading.postValue(false)
                    // A cancelled login shows no dialog
                    val loginError: DialogEvent? = when (result) {
                        is LoginResult.TooManyAttempts -> TooManyAttemptsErrorEvent
                        is LoginResult.WrongPassword -> WrongPasswordError
                        is LoginResult.AccountLocked -> AccountLockedError
                        // The order of branches matters: the three named errors match first, then
                        // this branch catches every other result except Cancelled. So a Cancelled
                        // result reaches else and gives null, while an unlisted failure gives the
                        // generic dialog.
                        !is LoginResult.Cancelled -> GenericDialogErrorEvent()
                        else -> null
                    }
                    if (loginError != null) {
                        dialogEvent.postValue(Event(loginError))
                    }
                }
            }
        }
    }

    /**
     * The two sources are read on Dispatchers.IO, but the screen event is tracked and the status
     * is set right away, so both run before the enabled flags are posted.
     */
    override fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            personalEnabled.postValue(personalEnabledSource.get())
            businessEnabled.postValue(businessEnabledSource.get())
        }
        trackAsync(navigator, LoginScreenEvent)
        setStatus(0)
    }
}
