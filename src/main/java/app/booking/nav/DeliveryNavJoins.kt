package app.booking.nav

import android.app.Activity
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.booking.BookingModel
import app.ui.util.ConfirmationDialog
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.heytaxi.passengerapp.booking.R

/** The booking home's screen at the start of its navigation: the pickup step. */
typealias BookingFragment = com.belronex.booking.presentation.pickupaddress.PickupAddressFragment

/** The activity in front, when it is one whose fragments the coordinator can look at. */
internal val host.ActivityHolder.activity: FragmentActivity? get() = currentActivity() as? FragmentActivity

/** Where a delivery placed starts from (its pickup's point); null when it has none. */
internal val BookingModel.location get() = origin?.coordinates

internal val BookingModel.status get() = bookingStatus

/** An alert over [activity] with [title] and [message], and its OK button. */
internal fun FragmentActivity.showAlert(activity: Activity, title: String, message: String) {
    ConfirmationDialog(context = activity, title = title, message = message, positiveTextId = android.R.string.ok).show()
}

/** The booking graph's actions out of the booking home (nav_graph_booking). */
object BookingDirections {
    /** The payment of the delivery order (cart payment: Google Pay). */
    fun actionToCartPayment(): NavDirections = ActionOnlyNavDirections(R.id.action_to_cart_payment)
}

object BookingFragmentDirections {
    /** Editing [favourite], in the favourites manager. */
    fun actionToEditFavourite(favourite: DomainFavourite): NavDirections = object : NavDirections {
        override val actionId = R.id.action_to_edit_favourite
        override val arguments: Bundle get() = bundleOf("favourite" to favourite)
    }
}
