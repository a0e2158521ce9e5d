package onboarding

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import app.di2.ViewModelFactory
import app.event.Event
import app.onboarding.OnboardingPreferences
import app.result.Outcome
import app.ui.util.StatusViewModel
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import launcher.LauncherViewModel
import launcher.RouteHandler

/**
 * The onboarding flow: shows, one after another, the steps whose flag is not yet set, in the
 * order of [steps]. With none left it records onboarding as complete, so the launcher sends the
 * user to booking from then on, and opens the booking route.
 *
 * Each step's screen has its own view model, built by [stepViewModel] and kept until this one is
 * cleared.
 */
class OnboardingViewModel(
    application: Application,
    private val steps: Map<OnboardingStep, OnboardingFlag>,
    private val preferences: OnboardingPreferences,
    private val routeHandler: RouteHandler,
    private val stepViewModel: (OnboardingViewModel, OnboardingStep) -> StatusViewModel
) : StatusViewModel(application) {

    /** The view model of the step on screen. */
    val step = MutableLiveData<StatusViewModel>()

    /** Asks the screen to open the add-card flow. */
    val addCardEvent = MutableLiveData<Event<Unit>>()

    /** Closes the onboarding screen: once onboarding is complete, or when the user leaves it. */
    val finishEvent = MutableLiveData<Event<Unit>>()

    private val stepViewModels = ViewModelStore()

    /** Shows the first step not yet done, or completes onboarding when none is left. */
    fun next() {
        viewModelScope.launch {
            val remaining = withContext(Dispatchers.IO) {
                steps.entries.firstOrNull { it.value() !is Outcome.OutcomeIdle }?.key
            }
            if (remaining != null) {
                step.value = ViewModelProvider(stepViewModels, ViewModelFactory(Provider { stepViewModel(this@OnboardingViewModel, remaining) }))
                    .get(remaining.name, StatusViewModel::class.java)
            } else {
                withContext(Dispatchers.IO) { preferences.setOnboardingComplete() }
                routeHandler.handle(LauncherViewModel.ROUTE_BOOKING)
                finishEvent.value = Event(Unit)
            }
        }
    }

    /** The step's screen is done: its flag is set and the next step follows. */
    suspend fun completeStep(step: OnboardingStep) {
        steps.getValue(step)(true)
        next()
    }

    /** A card added through the add-card flow completes the payment method step. */
    fun onCardAdded() {
        viewModelScope.launch(Dispatchers.IO) { completeStep(OnboardingStep.PAYMENT_METHOD) }
    }

    fun onAddCard() {
        addCardEvent.postValue(Event(Unit))
    }

    /** Leaving a step leaves onboarding; the launcher brings the user back on the next start. */
    override fun requestDismiss() {
        finishEvent.postValue(Event(Unit))
    }

    override fun onCleared() {
        stepViewModels.clear()
    }
}
