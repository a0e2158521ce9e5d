/*
 * Drives an email settings screen: load builds the input field and, on an IO coroutine, fetches
 * the user, fills the field and sets the verification banner and status. Each edit goes through
 * updateEmailInput, which validates the text and sets whether the save button is enabled. The save
 * and resend buttons each mark themselves loading, run their request on an IO coroutine, then
 * clear loading and post a success or error event, calling onEmailSaved on success. Analytics
 * events are sent through eventDispatcher along the way.
 */
package presentation

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics.events.EmailScreenRefreshedEvent
import analytics.events.ResendVerificationEmailSelectedEvent
import analytics.events.UpdateEmailNotValidatedMessageDisplayedEvent
import analytics.events.UpdateEmailSaveFailedEvent
import analytics.events.UpdateEmailSaveSelectedEvent
import analytics.events.UpdateEmailSaveSucceededEvent
import analytics.events.UpdateEmailValidatedMessageDisplayedEvent
import app.di2.GenericDialogErrorEvent
import app.di2.GenericEvent
import app.repository.ConfigRepository
import app.repository.EmailUpdater
import app.repository.EmailValidator
import app.repository.UserEmail
import app.repository.UserRepository
import app.repository.VerificationChecker
import app.ui.model.AboutButtonModel
import app.ui.model.AboutListItemModel
import app.ui.model.AboutToolbarModel
import app.ui.model.BannerModel
import app.ui.model.BannerType
import app.ui.model.InputField
import app.ui.model.SubmitButtonState
import app.ui.theme.AppDimensions
import app.ui.util.StatusViewModel
import app.ui.util.getStringFromApplication
import app.ui.util.trackAsync
import app.ui.util.trackEvent
import app.util.Event
import com.heytaxi.passengerapp.R
import emailverify.SendEmailVerificationUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EmailViewModel(
    application: Application,
    private val emailValidator: EmailValidator,
    private val userRepository: UserRepository,
    private val emailUpdater: EmailUpdater,
    private val verificationChecker: VerificationChecker,
    private val eventDispatcher: ConfigRepository,
    private val verificationEmailSender: SendEmailVerificationUseCase,
    private val onEmailSaved: () -> Unit,
    private val onDismiss: () -> Unit
) : StatusViewModel(application) {

    /**
     * Set only after a successful fetch in load; while it is null, the save button's comparison
     * with it always differs, so any valid text enables save.
     */
    private var currentUser: UserEmail? = null
    /**
     * Null hides the banner; a non-null value is yellow when the address is unverified and green
     * when it is verified.
     */
    val verificationStatus = mutableStateOf<BannerModel?>(null)
    val emailFieldState = mutableStateOf(InputField())
    /**
     * The toolbar's back arrow calls requestDismiss, which forwards to onDismiss.
     */
    val headerState = MutableLiveData<AboutToolbarModel>().apply {
        value = AboutToolbarModel(
            title = getStringFromApplication(R.string.profile_screen_label_email),
            button = AboutButtonModel(
                iconRes = R.drawable.ic_arrow_left,
                onClick = ::requestDismiss
            )
        )
    }
    /**
     * Starts enabled and not loading; only onRequestResendEmail and the verified branch of
     * updateVerificationState change it.
     */
    val resendState = MutableLiveData<SubmitButtonState>().apply {
        value = SubmitButtonState(
            title = getStringFromApplication(R.string.addEmail_screen_button_resendVerificationEmail),
            isLoading = false,
            isEnabled = true,
            onClick = ::onRequestResendEmail
        )
    }
    /**
     * Starts disabled; only updateEmailInput can enable it.
     */
    val saveState = MutableLiveData<SubmitButtonState>().apply {
        value = SubmitButtonState(
            title = getStringFromApplication(R.string.generic_save),
            isLoading = false,
            isEnabled = false,
            onClick = ::onRequestSaveEmail
        )
    }

    // Shows the verified / not verified banner for a non-empty address
    private suspend fun updateVerificationState(email: UserEmail) {
        // The analytics event is tracked for every successful check, even when the address is
        // empty and no banner is shown; a failed check clears the banner and tracks nothing.
        verificationChecker.check().onSuccess {
            val event = if (it) {
                UpdateEmailValidatedMessageDisplayedEvent
            } else {
                UpdateEmailNotValidatedMessageDisplayedEvent
            }
            trackEvent(eventDispatcher, event)

            if (email.address.isNotEmpty()) {
                if (it.not()) {
                    verificationStatus.value = BannerModel(
                        cellModel = AboutListItemModel(
                            title = getStringFromApplication(R.string.addEmail_screen_text_notVerified),
                            subtitle = getStringFromApplication(R.string.addEmail_screen_text_notVerifiedDetails),
                        ),
                        bannerType = BannerType.YELLOW
                    )
                } else {
                    verificationStatus.value = BannerModel(
                        cellModel = AboutListItemModel(
                            title = getStringFromApplication(R.string.addEmail_screen_label_verified),
                            trailingButton = AboutButtonModel(
                                iconRes = R.drawable.ic_confirm,
                                iconSize = AppDimensions.iconSize,
                                contentDescription = getStringFromApplication(
                                    R.string.profile_screen_email_verified_value_accessibility
                                )
                            )
                        ),
                        bannerType = BannerType.GREEN
                    )
                    // Only the verified branch touches the resend button; it keeps its other
                    // fields and only drops the highlight.
                    resendState.postValue(resendState.value?.copy(isHighlighted = false))

                }
            } else {
                verificationStatus.value = null
            }
        }.onError {
            verificationStatus.value = null
        }
    }

    private fun updateEmailInput(text: String) {
        // The field is updated first, then currentUser via updateAddress, so the save button's
        // comparison below reads the user's address after updateAddress has run with the same
        // text.
        emailFieldState.value = emailFieldState.value.copy(value = text)
        currentUser?.updateAddress(text)
        emailValidator.validate(text).onSuccess {
            saveState.postValue(
                saveState.value?.copy(
                    isEnabled = currentUser?.address != text,
                )
            )
        }.onError {
            // Failed validation always disables save, whatever the stored address is.
            saveState.postValue(saveState.value?.copy(
                isEnabled = false,
            ))
        }
    }

    override fun requestDismiss() {
        onDismiss.invoke()
    }

    fun onRequestResendEmail() {
        // Loading is set directly on the calling thread so the button reacts at once; the later
        // updates come from the IO coroutine and therefore use postValue.
        resendState.value = resendState.value?.copy(
            isLoading = true,
        )
        viewModelScope.launch(Dispatchers.IO) {
            trackEvent(eventDispatcher, ResendVerificationEmailSelectedEvent)

            // Only the selection is tracked here; neither the success nor the failure of the send
            // records an analytics event.
            verificationEmailSender.send().onSuccess {
                successEvent.postValue(Event(GenericEvent))
                resendState.postValue(resendState.value?.copy(
                    isLoading = false,
                ))
                // A successful resend calls onEmailSaved, the same callback a successful save
                // uses.
                onEmailSaved.invoke()
            }.onError {
                resendState.postValue(resendState.value?.copy(isLoading = false))
                errorEvent.postValue(Event(GenericDialogErrorEvent()))
            }
        }
    }

    fun onRequestSaveEmail() {
        saveState.value = saveState.value?.copy(isLoading = true)
        viewModelScope.launch(Dispatchers.IO) {
            trackEvent(eventDispatcher, UpdateEmailSaveSelectedEvent)

            // Sends the text currently in the input field, not currentUser's address.
            emailUpdater.update(emailFieldState.value.value)
                .onSuccess {
                    trackEvent(eventDispatcher, UpdateEmailSaveSucceededEvent)
                    successEvent.postValue(Event(GenericEvent))
                    saveState.postValue(saveState.value?.copy(isLoading = false))
                    onEmailSaved.invoke()
                }
                .onError {
                    errorEvent.postValue(Event(GenericDialogErrorEvent()))
                    saveState.postValue(saveState.value?.copy(isLoading = false))

                    // The failure event is tracked after the error event and the loading reset
                    // have been posted.
                    trackEvent(eventDispatcher, UpdateEmailSaveFailedEvent)
                }
        }
    }

    fun load() {
        // The field starts empty, with title and hint set to the same string; both the edit and
        // clear callbacks go through updateEmailInput, and clear passes an empty string.
        emailFieldState.value = InputField(
            title = getStringFromApplication(R.string.addEmail_screen_hint_email),
            value = "",
            hint = getStringFromApplication(R.string.addEmail_screen_hint_email),
            onValueChange = {
                updateEmailInput(it)
            },
            onClear = {
                updateEmailInput("")
            }
        )
        viewModelScope.launch(Dispatchers.IO) {
            // On success the verification check runs inside this coroutine and finishes before
            // setStatus(0); on failure the field is reset to empty, which also disables save, and
            // setStatus(1) is called.
            userRepository.fetchUser(true).onSuccess {
                currentUser = it
                updateEmailInput(it.address)
                updateVerificationState(it)
                setStatus(0)
            }.onError {
                updateEmailInput("")
                setStatus(1)
            }
        }
    }

    /**
     * Refresh only records an analytics event; it does not reload the user or the banner.
     */
    override fun refresh() {
        trackAsync(eventDispatcher, EmailScreenRefreshedEvent)
    }
}
