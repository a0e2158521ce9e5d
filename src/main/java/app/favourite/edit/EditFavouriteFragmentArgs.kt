/*
 * Holds the single required navigation argument of the edit screen and rebuilds it from a Bundle,
 * failing fast when the argument is absent or unusable.
 */
package app.favourite.edit

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belronex.core.domain.model.favourites.DomainFavourite
import java.io.Serializable

data class EditFavouriteFragmentArgs(
    val favourite: DomainFavourite
):NavArgs{
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditFavouriteFragmentArgs {
            // Setting the class loader lets the bundle unmarshal DomainFavourite with a loader
            // that knows the app's classes.
            bundle.setClassLoader(EditFavouriteFragmentArgs::class.java.classLoader)
            val __favourite : DomainFavourite?
            if (bundle.containsKey("favourite")) {
                // The type check runs at runtime: a DomainFavourite that is neither Parcelable nor
                // Serializable throws UnsupportedOperationException even when the key exists.
                if (Parcelable::class.java.isAssignableFrom(DomainFavourite::class.java) ||
                    Serializable::class.java.isAssignableFrom(DomainFavourite::class.java)) {
                    __favourite =
                            bundle.get("favourite") as DomainFavourite?
                } else {
                    throw UnsupportedOperationException(DomainFavourite::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present with a null value and a missing key both end in
                // IllegalArgumentException, so a returned instance always has a favourite.
                if (__favourite == null) {
                    throw IllegalArgumentException("Argument \"favourite\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"favourite\" is missing " +
                        "and does not have an android:defaultValue")
            }
            return EditFavouriteFragmentArgs(__favourite)
        }
    }
}
