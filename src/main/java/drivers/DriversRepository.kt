package drivers

import app.booking.DriverInfo
import app.result.Result

/** Drivers currently near a point, with their positions. */
interface DriversRepository {
    suspend fun getDriversAround(latitude: Double, longitude: Double): Result<List<DriverInfo>>
}
