/*
 * Backs the profile screen with LiveData for the toolbar, the list of profile fields and the
 * logout button. `refresh` sets status 1 and starts two IO coroutines: one loads
 * `ProfileRefreshConfigKey`, the other fetches the profile and the locales. The fetched result
 * goes to `onProfileResult`, which builds the field list and sets status 0 on success or 2 on
 * error. Business accounts get non-empty account fields, while other accounts get phone, email
 * and, when allowed, language rows. The click lambdas from the constructor are only handed to the
 * field and button models.
 */
package app.userprofile

import android.app.Application
import android.telephony.PhoneNumberUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.di2.LogoutConfirmationEvent
import app.result.Result
import app.ui.model.AboutToolbarModel
import app.ui.model.InputFieldModel
import app.ui.model.SubmitButtonState
import app.ui.util.StatusViewModel
import app.ui.util.getStringFromApplication
import app.event.Event
import businessaccount.IsBusinessAccountUseCase
import com.heytaxi.passengerapp.R
import profile.UserProfileRepository
import app.ui.about.AboutButtonModel
import preferences.Preferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.config.ConfigRepository
import configkey.ProfileRefreshConfigKey
import language.PairingCodeValidator
import emailstatus.ProfileLoader
import profile.UserProfile
import session.SessionStore
import java.util.Locale

/**
 * `dismissAction` is called directly by both the toolbar back button and `clear`. The other three
 * lambdas only become `onClick` handlers of fields.
 */
class UserProfileViewModel internal constructor(
    application: Application,
    private val userProfileRepository: UserProfileRepository,
    private val sessionStore: SessionStore,
    private val refreshUseCase: ConfigRepository,
    private val contentFlagChecker: IsBusinessAccountUseCase,
    private val profileLoader: ProfileLoader,
    private val languageSupport: PairingCodeValidator,
    private val preferences: Preferences,
    private val onVerifyClick: () -> Unit,
    private val onEmailClick: () -> Unit,
    private val onLanguageClick: () -> Unit,
    private val dismissAction: () -> Unit
) : StatusViewModel(application) {

    /**
     * Set once at construction and never changed afterwards.
     */
    val toolbarState: MutableLiveData<AboutToolbarModel> = MutableLiveData<AboutToolbarModel>().apply {
        value = AboutToolbarModel(
            title = getStringFromApplication(R.string.profile_screen_title),
            leftButton = AboutButtonModel(
                icon = R.drawable.ic_arrow_left,
                onClick = { dismissAction.invoke() }
            )
        )
    }

    /**
     * Stays empty until the first successful profile result. It is written with `postValue`
     * because it is filled from an IO coroutine.
     */
    val personalFields: MutableLiveData<List<InputFieldModel>> = MutableLiveData()

    val logoutButtonState: MutableLiveData<SubmitButtonState> = MutableLiveData<SubmitButtonState>().apply {
        value = SubmitButtonState(
            title = getStringFromApplication(R.string.profile_screen_button_logout),
            onClick = {
                viewModelScope.launch(Dispatchers.IO) {
                    // This runs on IO and is not awaited, so the dialog event below may be posted
                    // before it finishes. `logout` runs only when the event's callback is invoked.
                    sessionStore.onLogoutRequested()
                }
                dialogEvent.postValue(Event(LogoutConfirmationEvent { sessionStore.logout() }))
            }
        )
    }

    override fun clear() {
        dismissAction.invoke()
    }

    /**
     * On error the field list is not touched, so any previously posted fields stay visible.
     */
    private suspend fun onProfileResult(result: Result<UserProfile>, locales: List<Locale>) {
        when (result) {
            is Result.ResultSuccess -> {
                displayUserContentFields(result.data, locales)
                setStatus(0)
            }
            is Result.ResultError -> {
                setStatus(2)
            }
        }
    }

    /**
     * The name row always comes first, and it is clickable only when `account.type` is 1.
     */
    private suspend fun displayUserContentFields(profile: UserProfile, locales: List<Locale>) {
        val fields = mutableListOf<InputFieldModel>()
        fields.add(InputFieldModel(
            title = getStringFromApplication(R.string.profile_screen_label_name),
            value = "${profile.personal.firstName} ${profile.personal.lastName}",
            hint = getStringFromApplication(R.string.profile_screen_label_name),
            onClick = if (profile.account.type == 1) onVerifyClick else null
        ))
        // For business accounts, phone, email and language are left out and only non-empty account
        // fields follow the name. For example, if only `accountNumber` is set, the list is name
        // plus account number.
        if (contentFlagChecker.isBusinessAccount()) {
            val businessFields = mutableListOf<InputFieldModel>()
            if (!profile.account.accountName.isNullOrEmpty()) {
                businessFields.add(InputFieldModel(
                    title = getStringFromApplication(R.string.profile_screen_label_accountName),
                    value = profile.account.accountName,
                    hint = getStringFromApplication(R.string.profile_screen_label_accountName)
                ))
            }
            if (!profile.account.accountNumber.isNullOrEmpty()) {
                businessFields.add(InputFieldModel(
                    title = getStringFromApplication(R.string.profile_screen_label_accountNumber),
                    value = profile.account.accountNumber,
                    hint = getStringFromApplication(R.string.profile_screen_label_accountNumber)
                ))
            }
            if (!profile.account.accountReference.isNullOrEmpty()) {
                businessFields.add(InputFieldModel(
                    title = getStringFromApplication(R.string.profile_screen_label_accountReference),
                    value = profile.account.accountReference,
                    hint = getStringFromApplication(R.string.profile_screen_label_accountReference)
                ))
            }
            fields.addAll(businessFields)
        } else {
            fields.addAll(getPersonalFields(profile, locales))
        }
        personalFields.postValue(fields)
    }

    private suspend fun getPersonalFields(profile: UserProfile, locales: List<Locale>): List<InputFieldModel> {
        val fields = mutableListOf<InputFieldModel>()
        val personal = profile.personal
        fields.add(InputFieldModel(
            title = getStringFromApplication(R.string.profile_screen_label_phoneNumber),
            value = PhoneNumberUtils.normalizeNumber(personal.phoneNumber).let {
                if (it.isNotEmpty()) PhoneNumberUtils.formatNumber(it, Locale.getDefault().country)
                else personal.phoneNumber
            },
            hint = getStringFromApplication(R.string.profile_screen_label_phoneNumber)
        ))
        // With an empty email, the row shows the add-email text plus the invoice subtitle.
        // Otherwise it shows the address with no subtitle.
        fields.add(InputFieldModel(
            title = getStringFromApplication(R.string.profile_screen_label_email),
            subtitle = if (personal.email.isEmpty()) getStringFromApplication(R.string.profile_screen_text_invoiceByEmail) else null,
            value = if (personal.email.isNotEmpty()) personal.email
            else getStringFromApplication(R.string.profile_screen_button_addEmail),
            hint = getStringFromApplication(R.string.profile_screen_label_email),
            trailingIcon = when (isEmailConfirmed()) {
                true -> AboutButtonModel(
                    icon = R.drawable.ic_confirm,
                    contentDescription = getStringFromApplication(R.string.profile_screen_email_verified_value_accessibility)
                )
                false -> AboutButtonModel(
                    icon = R.drawable.ic_warning,
                    contentDescription = getStringFromApplication(R.string.profile_screen_email_not_verified_value_accessibility)
                )
                null -> null
            },
            onClick = onEmailClick
        ))
        // Both checks must pass. A stored locale matches an available one by full tag or by
        // language alone, so "de-AT" matches "de-DE" through "de". If `personal.locale` is null,
        // neither comparison can match and the row is hidden.
        if (languageSupport.isSupported(personal.locale?.toLanguageTag() ?: "") &&
            locales.any { it.toLanguageTag() == personal.locale?.toLanguageTag() || it.language == personal.locale?.language }
        ) {
            fields.add(InputFieldModel(
                title = getStringFromApplication(R.string.profile_screen_label_communicationLanguage),
                value = personal.locale?.let { it.getDisplayName(it) },
                hint = getStringFromApplication(R.string.profile_screen_label_communicationLanguage),
                onClick = onLanguageClick
            ))
        }
        return fields
    }

    private suspend fun isEmailConfirmed(): Boolean? {
        return when (val result = profileLoader.load()) {
            is Result.ResultSuccess -> result.data
            is Result.ResultError -> null
        }
    }

    /**
     * The config load and the profile fetch are independent and neither is awaited, so the profile
     * fetch does not wait for the config load to finish.
     */
    override fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            refreshUseCase.load(ProfileRefreshConfigKey)
        }
        // Status 1 is set synchronously before the fetch coroutine can reach `setStatus(0)` or
        // `setStatus(2)`.
        setStatus(1)
        viewModelScope.launch(Dispatchers.IO) {
            onProfileResult(userProfileRepository.getUserProfile(), preferences.getLocales())
        }
    }
}
