/*
 * Rebuilds the manage-favourites confirm step's two navigation arguments from a Bundle. Both
 * favouriteType and favouriteAddress are required and non-null, and there is no default, so any
 * missing or null entry throws IllegalArgumentException.
 */
package app.favourites.flow

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import java.io.Serializable

data class ManageFavouritesFlowRendaTixFragmentArgs(
	val favouriteType: DomainFavouriteType,
	val favouriteAddress: DomainAddress
) : NavArgs {
	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): ManageFavouritesFlowRendaTixFragmentArgs {
			// Needed so the Bundle can unmarshal DomainFavouriteType and DomainAddress, which are
			// app classes.
			bundle.setClassLoader(ManageFavouritesFlowRendaTixFragmentArgs::class.java.classLoader)
			val __favouriteType : DomainFavouriteType?
			if (bundle.containsKey("favouriteType")) {
				// The supertype check looks at the class, not the value, so it either passes on
				// every call or throws UnsupportedOperationException on every call.
				if (Parcelable::class.java.isAssignableFrom(DomainFavouriteType::class.java) ||
						Serializable::class.java.isAssignableFrom(DomainFavouriteType::class.java)) {
					__favouriteType = bundle.get("favouriteType") as DomainFavouriteType?
				} else {
					throw UnsupportedOperationException(DomainFavouriteType::class.java.name +
							" must implement Parcelable or Serializable or must be an Enum.")
				}
				if (__favouriteType == null) {
					throw IllegalArgumentException("Argument \"favouriteType\" is marked as non-null but was passed a null value.")
				}
			} else {
				// favouriteType is read before favouriteAddress, so a Bundle missing both reports
				// only favouriteType.
				throw IllegalArgumentException("Required argument \"favouriteType\" is missing and does not have an android:defaultValue")
			}
			val __favouriteAddress : DomainAddress?
			if (bundle.containsKey("favouriteAddress")) {
				if (Parcelable::class.java.isAssignableFrom(DomainAddress::class.java) ||
						Serializable::class.java.isAssignableFrom(DomainAddress::class.java)) {
					__favouriteAddress = bundle.get("favouriteAddress") as DomainAddress?
				} else {
					throw UnsupportedOperationException(DomainAddress::class.java.name +
							" must implement Parcelable or Serializable or must be an Enum.")
				}
				// The null rule is the same as for favouriteType: a present key holding null
				// throws rather than being treated as missing.
				if (__favouriteAddress == null) {
					throw IllegalArgumentException("Argument \"favouriteAddress\" is marked as non-null but was passed a null value.")
				}
			} else {
				throw IllegalArgumentException("Required argument \"favouriteAddress\" is missing and does not have an android:defaultValue")
			}
			return ManageFavouritesFlowRendaTixFragmentArgs(__favouriteType, __favouriteAddress)
		}
	}

}
