package offer

import androidx.lifecycle.LiveData
import app.ui.util.HasLoadingStatus
import pricedetails.PriceDetailsInfo
import app.ui.model.BannerModel
import app.ui.model.OptionCellModel
import app.ui.model.SubmitButtonState
import offercard.OfferCardModel

/**
 * Read-only state observed by the view; loading status comes from HasLoadingStatus.
 */
interface OfferViewModel : HasLoadingStatus {
    val driverDetails: LiveData<PriceDetailsInfo?>
    val submitButtonState: LiveData<SubmitButtonState?>
    val networkingState: LiveData<BannerModel?>
    val viewState: LiveData<OfferCardModel?>
    val fleets: LiveData<List<OptionCellModel>>
    /** The fleets' tabs, the selected one flagged; a tap on one selects its fleet. */
    val fleetTabs: LiveData<List<FleetViewModel>?>
}
