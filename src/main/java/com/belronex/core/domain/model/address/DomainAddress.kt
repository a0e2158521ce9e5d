package com.belronex.core.domain.model.address

import android.os.Parcel
import android.os.Parcelable
import geo.GeoPoint
import java.util.UUID

/**
 * An address as the app uses it: its text, its point on the map and the place types the address
 * service gave it. country and postalCode are set for a card's billing address. Each new address
 * gets its own id, so vias of one booking can be told apart and removed by id.
 */
data class DomainAddress(
    val id: String = UUID.randomUUID().toString(),
    val description: String? = null,
    val coordinates: GeoPoint? = null,
    val types: List<String>? = null,
    val country: String? = null,
    val postalCode: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(description)
        dest.writeValue(coordinates?.latitude)
        dest.writeValue(coordinates?.longitude)
        dest.writeStringList(types)
        dest.writeString(country)
        dest.writeString(postalCode)
    }

    companion object CREATOR : Parcelable.Creator<DomainAddress> {
        override fun createFromParcel(source: Parcel): DomainAddress {
            val id = source.readString().orEmpty()
            val description = source.readString()
            val latitude = source.readValue(Double::class.java.classLoader) as Double?
            val longitude = source.readValue(Double::class.java.classLoader) as Double?
            return DomainAddress(
                id = id,
                description = description,
                coordinates = if (latitude != null && longitude != null) GeoPoint(latitude, longitude) else null,
                types = source.createStringArrayList(),
                country = source.readString(),
                postalCode = source.readString()
            )
        }

        override fun newArray(size: Int): Array<DomainAddress?> = arrayOfNulls(size)
    }
}
