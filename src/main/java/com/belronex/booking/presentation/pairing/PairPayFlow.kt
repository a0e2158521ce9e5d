package com.belronex.booking.presentation.pairing

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.belronex.booking.presentation.BookingActivity
import com.belronex.booking.presentation.pairing.codevalidation.PairingCodeValidationFragment
import com.belronex.booking.presentation.pairing.infoselection.PairingInfoSelectionFragment
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.core.domain.model.pairing.DomainPairingInfo
import navigation.NavigationParams
import pairing.PairingNavigator

/**
 * Pair & Pay over the booking home, one screen over the other: the taxi search, the pairing code
 * of the chosen taxi, then the rest of the flow. Each step closes with back or its own dismissal.
 * The calls may come off the main thread.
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

    override fun onDestinationDismissed() = ui { home.supportFragmentManager.popBackStack() }

    override fun goToCreateFavourite(params: NavigationParams.CreateFavouriteParams) = Unit

    override fun goToFavouriteActions(favourite: DomainFavourite) = Unit

    private fun close(name: String) = ui {
        home.supportFragmentManager.popBackStack(name, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    private fun open(fragment: Fragment, name: String) = ui {
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).addToBackStack(name).commit()
    }

    private fun ui(block: () -> Unit) = home.runOnUiThread(block)

    companion object {
        const val SEARCH = "pairPaySearch"
        const val CODE = "pairPayCode"
    }
}
