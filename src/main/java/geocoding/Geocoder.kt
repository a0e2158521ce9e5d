package geocoding

import app.result.Result
import com.belronex.core.domain.model.address.DomainAddress

/** Turns coordinates into the address found there. */
interface Geocoder {
    suspend fun reverse(latitude: Double, longitude: Double): Result<DomainAddress>
}
