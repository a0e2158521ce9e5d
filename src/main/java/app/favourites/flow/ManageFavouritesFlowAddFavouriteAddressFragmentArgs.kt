/*
 * Rebuilds the manage-favourites address step's one navigation argument, favouriteType, from a
 * Bundle. When the key is absent it falls back to DomainFavouriteType.CUSTOM, matching the
 * constructor default.
 */
package app.favourites.flow

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import java.io.Serializable

data class ManageFavouritesFlowAddFavouriteAddressFragmentArgs(
	val favouriteType: DomainFavouriteType = DomainFavouriteType.CUSTOM
) : NavArgs {
	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): ManageFavouritesFlowAddFavouriteAddressFragmentArgs {
			// Lets the Bundle unmarshal app-defined classes such as DomainFavouriteType.
			bundle.setClassLoader(ManageFavouritesFlowAddFavouriteAddressFragmentArgs::class.java.classLoader)
			val __favouriteType : DomainFavouriteType?
			if (bundle.containsKey("favouriteType")) {
				// The test is on the class, not the stored value, so the outcome depends only on
				// DomainFavouriteType's supertypes.
				if (Parcelable::class.java.isAssignableFrom(DomainFavouriteType::class.java) ||
						Serializable::class.java.isAssignableFrom(DomainFavouriteType::class.java)) {
					__favouriteType = bundle.get("favouriteType") as DomainFavouriteType?
				} else {
					throw UnsupportedOperationException(DomainFavouriteType::class.java.name +
							" must implement Parcelable or Serializable or must be an Enum.")
				}
				// A key that is present but holds null throws here; only a missing key gets
				// CUSTOM.
				if (__favouriteType == null) {
					throw IllegalArgumentException("Argument \"favouriteType\" is marked as non-null but was passed a null value.")
				}
			} else {
				__favouriteType = DomainFavouriteType.CUSTOM
			}
			return ManageFavouritesFlowAddFavouriteAddressFragmentArgs(__favouriteType)
		}
	}

}
