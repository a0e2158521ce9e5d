package com.belronex.core.domain.model.favourites

import android.os.Parcel
import android.os.Parcelable
import com.belronex.core.domain.model.address.DomainAddress

/**
 * A saved address. name is a var because the edit screen renames the favourite in place before
 * saving it. Parcelable, so it can be passed as a navigation argument.
 */
data class DomainFavourite(
    val id: String,
    var name: String,
    val address: DomainAddress,
    val type: DomainFavouriteType
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        address.writeToParcel(dest, flags)
        dest.writeString(type.name)
    }

    companion object CREATOR : Parcelable.Creator<DomainFavourite> {
        override fun createFromParcel(source: Parcel): DomainFavourite = DomainFavourite(
            id = source.readString().orEmpty(),
            name = source.readString().orEmpty(),
            address = DomainAddress.createFromParcel(source),
            type = DomainFavouriteType.valueOf(source.readString() ?: DomainFavouriteType.CUSTOM.name)
        )

        override fun newArray(size: Int): Array<DomainFavourite?> = arrayOfNulls(size)
    }
}
