package app.booking

import com.belronex.core.domain.model.address.DomainAddress

/**
 * The driver of a booking; currentPosition is where the driver is now.
 */
data class DriverInfo(
    val id: String? = null,
    val name: String? = null,
    val licenseNumber: String? = null,
    val pictureUrl: String? = null,
    val currentPosition: DomainAddress? = null,
    val contactPhoneNumber: String? = null
)
