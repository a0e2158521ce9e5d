/*
 * Drives the onboarding terms screen. loadContent posts a toolbar with a back button and a
 * description whose link span opens the terms URL, while buttonState offers a submit button wired
 * to onSubmit. Submitting stores acceptance, runs confirmStep and logs an event on the IO
 * dispatcher. refresh logs a screen-viewed event. Dismissal and link opening are handed to
 * callbacks supplied by the caller.
 */
package app.onboarding.terms

import android.app.Application

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.heytaxi.passengerapp.R

import analytics.events.TermsAcceptedEvent
import analytics.events.TermsScreenViewedEvent

import app.ui.model.AboutToolbarModel
import app.ui.model.ClickableTextModel
import app.ui.model.SubmitButtonState

import app.ui.util.StatusViewModel
import app.ui.util.getFormattedString
import app.ui.util.getStringFromApplication

import links.TermsLinkBuilder

import app.ui.about.AboutButtonModel

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.launch

import logging.EventLogger

import app.onboarding.OnboardingPreferences

class OnboardingTermsAndConditionsViewModel(
    application: Application,
    settings: OnboardingPreferences,
    termsRepository: EventLogger,
    analytics: TermsLinkBuilder,
    confirmStep: suspend () -> Unit,
    onLinkClick: (String) -> Unit,
    onDismiss: () -> Unit,
) : StatusViewModel(application) {

    val settings: OnboardingPreferences
    val termsRepository: EventLogger
    val confirmStep: suspend () -> Unit
    val onDismiss: () -> Unit
    val onLinkClick: (String) -> Unit
    val analytics: TermsLinkBuilder

    val toolbarState: MutableLiveData<AboutToolbarModel> = MutableLiveData()
    val descriptionState: MutableLiveData<ClickableTextModel> = MutableLiveData()
    val buttonState: MediatorLiveData<SubmitButtonState> = MediatorLiveData()

    init {
        this.settings = settings
        this.termsRepository = termsRepository
        this.confirmStep = confirmStep
        this.onDismiss = onDismiss
        this.onLinkClick = onLinkClick
        this.analytics = analytics
        // Each emission of loading rebuilds the button with the same label and handler, and the
        // loading value itself is ignored. MediatorLiveData only forwards these emissions while
        // buttonState has an active observer.
        buttonState.addSource(loading) {
            buttonState.value = SubmitButtonState(getStringFromApplication(R.string.onboarding_term_conditions_button), onClick = ::onSubmit)
        }
    }

    override fun requestDismiss() {
        onDismiss.invoke()
    }

    fun loadContent() {
        toolbarState.postValue(
            AboutToolbarModel(
                leftButton = AboutButtonModel(
                    R.drawable.ic_arrow_left,
                    onClick = ::requestDismiss
                )
            )
        )
        val string = getStringFromApplication(R.string.app_name)
        val str = getStringFromApplication(R.string.onboarding_term_conditions_description_link)
        val formattedString =
            getFormattedString(R.string.onboarding_term_conditions_description, string, str)
        // Finds the link text inside the formatted sentence to bound the clickable span. If the
        // link starts at index 20 and is 5 characters long, the span runs from 20 to 25.
        val indexOf = formattedString.indexOf(str)
        descriptionState.postValue(
            ClickableTextModel(
                formattedString,
                indexOf,
                indexOf + str.length
            ) {
                // The URL is fetched on each tap, not when the description is built.
                onLinkClick.invoke(analytics.getTermsUrl())
            }
        )
        setStatus(0)
    }

    fun onSubmit() {
        setStatus(2)
        viewModelScope.launch(Dispatchers.IO) {
            // Inside one coroutine, acceptance is stored before confirmStep runs, and the event is
            // logged last. The coroutine is cancelled if the view model is cleared.
            settings.setTermsAccepted(true)
            confirmStep.invoke()
            termsRepository.log(TermsAcceptedEvent)
        }
    }

    override fun refresh() {
        // Logs a view event off the main thread each time refresh is called.
        viewModelScope.launch(Dispatchers.IO) {
            termsRepository.log(TermsScreenViewedEvent)
        }
    }
}
