/*
 * Exposes observable pairing state: the driver's avatar, name, note, profile and details, the
 * vehicle, and the pairing message, phase and status. The avatar is LiveData and the others are
 * nullable d0_2 holders.
 */
package pairing.finalization

import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.d0_2
import state.PairingErrorState
import state.PairingStatus
import driver.DriverDetails
import vehicles.Vehicle

interface PairingDriverDetailsProvider {
    val driverAvatar: LiveData<Drawable?>
    val driverDetails: d0_2<PairingDriverDetailsViewModel?>
    val driverName: d0_2<String?>
    val driverNote: d0_2<String?>
    val driverProfile: d0_2<DriverDetails?>
    val pairingMessage: d0_2<String?>
    val pairingPhase: d0_2<PairingErrorState?>
    val pairingStatus: d0_2<PairingStatus?>
    val vehicle: d0_2<Vehicle?>
}
