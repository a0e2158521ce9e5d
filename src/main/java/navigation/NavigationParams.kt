package navigation

import android.os.Parcel
import android.os.Parcelable
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.core.domain.model.favourites.DomainFavouriteType

/** What a screen was opened for. */
sealed class NavigationParams {
    /** Sign in to a business account straight away, with the values the app was opened with. */
    data class Login(val params: Map<String, String>) : NavigationParams()

    /** The session has expired, so the user must sign in again. */
    object Expired : NavigationParams()

    /** Pick the date a booking is scheduled for. */
    object DateSelector : NavigationParams()

    /** The drop-off the user picked for the booking. */
    data class DropoffParams(val address: com.belronex.core.domain.model.address.DomainAddress?) : NavigationParams()

    /** Follow the ride in progress (ride tracking). */
    object ElnoVia : NavigationParams()

    /** Pay for delivery orders sent without a payment yet: how many ([deliveryCount]) and their ids ([orderIds]). */
    data class CartPayment(val deliveryCount: String, val orderIds: String) : NavigationParams()

    /** A message the driver sent about the ride. */
    data class DriverMessage(val message: String) : NavigationParams()

    /** Add a favourite of favouriteType. With a null type the flow starts without one. */
    data class CreateFavouriteParams(val favouriteType: DomainFavouriteType?) : NavigationParams(), Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(favouriteType?.name)
        }

        companion object CREATOR : Parcelable.Creator<CreateFavouriteParams> {
            override fun createFromParcel(source: Parcel): CreateFavouriteParams =
                CreateFavouriteParams(source.readString()?.let(DomainFavouriteType::valueOf))

            override fun newArray(size: Int): Array<CreateFavouriteParams?> = arrayOfNulls(size)
        }
    }

    /** Edit (rename, move or delete) an existing favourite. */
    data class EditFavouriteParams(val favouriteToEdit: DomainFavourite) : NavigationParams(), Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            favouriteToEdit.writeToParcel(dest, flags)
        }

        companion object CREATOR : Parcelable.Creator<EditFavouriteParams> {
            override fun createFromParcel(source: Parcel): EditFavouriteParams =
                EditFavouriteParams(DomainFavourite.createFromParcel(source))

            override fun newArray(size: Int): Array<EditFavouriteParams?> = arrayOfNulls(size)
        }
    }

    /** Open the favourites list with the actions for this favourite on top of it. */
    data class FavouriteSelected(val favourite: DomainFavourite) : NavigationParams(), Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            favourite.writeToParcel(dest, flags)
        }

        companion object CREATOR : Parcelable.Creator<FavouriteSelected> {
            override fun createFromParcel(source: Parcel): FavouriteSelected =
                FavouriteSelected(DomainFavourite.createFromParcel(source))

            override fun newArray(size: Int): Array<FavouriteSelected?> = arrayOfNulls(size)
        }
    }
}
