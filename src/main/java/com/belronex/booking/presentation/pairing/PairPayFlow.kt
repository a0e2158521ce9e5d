package com.belronex.booking.presentation.pairing

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import com.belronex.booking.presentation.BookingActivity
import com.belronex.booking.presentation.pairing.codevalidation.PairingCodeValidationFragment
import com.belronex.booking.presentation.pairing.finalization.PairingFinalizationFragment
import com.belronex.booking.presentation.pairing.finalization.destination.PairingDestinationFragment
import com.belronex.booking.presentation.pairing.infoselection.PairingInfoSelectionFragment
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.core.domain.model.pairing.DomainPairingInfo
import kotlinx.coroutines.launch
import navigation.NavigationParams
import pairing.PairingNavigator

/**
 * Pair & Pay over the booking home, one screen over the other: the taxi search, the pairing code
 * of the chosen taxi, then the paired ride's destination and its finalization (fare, payment,
 * drop-off, Book). Each step closes with back or its own dismissal. The calls may come off the
 * main thread, and while the home is stopped: each runs on the main thread once the home is started.
 */
class PairPayFlow(private val home: BookingActivity) : PairingNavigator {

    /** The pair & pay entry of the home: the taxi search opens. */
    fun start() = open(PairingInfoSelectionFragment(), SEARCH)

    /** A taxi was chosen and its pairing started: its code is asked for. */
    override fun goToCodeValidation(pairingInfo: DomainPairingInfo, pairingIntentId: String) = open(
        PairingCodeValidationFragment().apply { arguments = bundleOf("pairingInfo" to pairingInfo, "pairingIntentId" to pairingIntentId) },
        CODE
    )

    /** The code was confirmed: the search and the code close, and the paired ride goes on ([onPaired]). */
    fun onCodeConfirmed(onPaired: () -> Unit = {}) = ui {
        home.supportFragmentManager.popBackStack(SEARCH, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
        onPaired()
    }

    /**
     * Closes the code step, back to the taxi search. Closing a step twice (a dialog's button and
     * its dismissal both ask) closes it once.
     */
    fun closeCode() = close(CODE)

    /** Ends Pair & Pay: the taxi search (and any step over it) closes. */
    fun closeSearch() = close(SEARCH)

    /** The paired ride's drop-off is asked for (after the code, or from the finalization's drop-off row). */
    fun openDestination() = open(PairingDestinationFragment(), DESTINATION)

    /**
     * The destination step closed (picked or not): the finalization comes next, or, where it is
     * open already, loads its fare again for the drop-off.
     */
    override fun onDestinationDismissed() = ui {
        val fragments = home.supportFragmentManager
        fragments.popBackStack(DESTINATION, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
        val finalization = fragments.findFragmentByTag(FINALIZATION) as PairingFinalizationFragment?
        if (finalization == null) open(PairingFinalizationFragment(), FINALIZATION) else finalization.viewModel.loadInitialData()
    }

    /**
     * The payment selector: the account's saved methods by [names]; the picked one's index goes to
     * [onPicked]. Without a saved method, the payment methods screen opens to add one.
     */
    fun selectPayment(names: List<String>, onPicked: (Int) -> Unit) = ui {
        if (names.isEmpty()) {
            home.startActivity(android.content.Intent().setClassName(home, "com.belronex.passengerapp.presentation.payments.presentation.ManagePaymentMethodsFlowActivity"))
        } else {
            android.app.AlertDialog.Builder(home)
                .setTitle(com.heytaxi.passengerapp.R.string.pair_pay_payment_selector_title)
                .setItems(names.toTypedArray()) { _, index -> onPicked(index) }
                .show()
        }
    }

    /** Ends Pair & Pay after its code: the destination and finalization close. */
    fun end() = ui {
        home.supportFragmentManager.popBackStack(DESTINATION, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
        home.supportFragmentManager.popBackStack(FINALIZATION, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    override fun goToCreateFavourite(params: NavigationParams.CreateFavouriteParams) = Unit

    override fun goToFavouriteActions(favourite: DomainFavourite) = Unit

    private fun close(name: String) = ui {
        home.supportFragmentManager.popBackStack(name, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    private fun open(fragment: Fragment, name: String) = ui {
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, name).addToBackStack(name).commitAllowingStateLoss()
    }

    private fun ui(block: () -> Unit) {
        home.lifecycleScope.launch { home.withStarted(block) }
    }

    companion object {
        const val SEARCH = "pairPaySearch"
        const val CODE = "pairPayCode"
        const val DESTINATION = "pairPayDestination"
        const val FINALIZATION = "pairPayFinalization"
    }
}
