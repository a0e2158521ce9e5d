/*
 * Describes one navigation step to the add-favourite confirm screen, carrying the favourite's type
 * and address. The navigation library reads actionId to pick the action, and arguments to build
 * the bundle the destination receives.
 */
package app.di2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.heytaxi.passengerapp.R
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavouriteType

data class AddFavouriteConfirmArgs(val favouriteType: DomainFavouriteType, val favouriteAddress: DomainAddress) : NavDirections {
	
	/**
	 * A new Bundle is built on every read, and the destination must read the values back under the
	 * keys favouriteType and favouriteAddress.
	 */
	override val arguments: Bundle
		get() = Bundle().apply {
			when {
				// Parcelable is checked first, so a type that is both is stored as Parcelable.
				// Enums are Serializable and take the second branch. Any other type throws only
				// when arguments is read, not at construction.
				Parcelable::class.java.isAssignableFrom(DomainFavouriteType::class.java) -> {
					putParcelable("favouriteType", favouriteType as Parcelable)
				}
				java.io.Serializable::class.java.isAssignableFrom(DomainFavouriteType::class.java) -> {
					putSerializable("favouriteType", favouriteType as java.io.Serializable)
				}
				else -> throw UnsupportedOperationException(
					DomainFavouriteType::class.java.name +
						" must implement Parcelable or" +
						" Serializable or must be an Enum."
				)
			}
			when {
				// The check is made on the declared class, not the runtime value, so the branch
				// taken is fixed for each type.
				Parcelable::class.java.isAssignableFrom(DomainAddress::class.java) -> {
					putParcelable("favouriteAddress", favouriteAddress as Parcelable)
				}
				java.io.Serializable::class.java.isAssignableFrom(DomainAddress::class.java) -> {
					putSerializable("favouriteAddress", favouriteAddress as java.io.Serializable)
				}
				else -> throw UnsupportedOperationException(
					DomainAddress::class.java.name +
						" must implement Parcelable or" +
						" Serializable or must be an Enum."
				)
			}
		}
	
	/**
	 * Navigating with this fails if the current destination has no action with this id.
	 */
	override val actionId: Int
		get() = R.id.nav_graph_add_favourite_action_confirm_favourite
	
	override fun toString(): String =
		"NavGraphAddFavouriteActionRendaTix(favouriteType=$favouriteType, favouriteAddress=$favouriteAddress)"
}
