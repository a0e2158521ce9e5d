/*
 * Holds the navigation arguments for the favourite actions sheet. fromBundle reads the required
 * "favourite" entry from a Bundle and wraps it, and it throws when the entry is reported missing,
 * when it is null, or when DomainFavourite is neither Parcelable nor Serializable.
 */
package app.favourites.actions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import addresssearch.ArgsBundles
import com.belronex.core.domain.model.favourites.DomainFavourite
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class FavouriteActionsSheetArgs(
    val favourite: DomainFavourite,
) : NavArgs {

    override fun toString(): String =
        "HistoryFavouriteActionsBottomSheetFragmentArgs(favourite=$favourite)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FavouriteActionsSheetArgs {
            if (!ArgsBundles.hasArgument(
                    bundle,
                    "bundle",
                    FavouriteActionsSheetArgs::class.java,
                    "favourite"
                )
            ) {
                throw IllegalArgumentException("Required argument \"favourite\" is missing and does not have an android:defaultValue")
            }
            // This test checks the declared class, not the stored value, so if DomainFavourite
            // implements neither interface, every call throws here even when the bundle holds a
            // value.
            val favourite = if (Parcelable::class.java.isAssignableFrom(DomainFavourite::class.java) ||
                Serializable::class.java.isAssignableFrom(DomainFavourite::class.java)
            ) {
                // A stored null passes through this cast and is rejected just below, while a value
                // of another type fails the cast with ClassCastException.
                bundle.get("favourite") as DomainFavourite?
            } else {
                throw UnsupportedOperationException(
                    DomainFavourite::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            if (favourite == null) {
                throw IllegalArgumentException("Argument \"favourite\" is marked as non-null but was passed a null value.")
            }
            return FavouriteActionsSheetArgs(favourite)
        }
    }

}
