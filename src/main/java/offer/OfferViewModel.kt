package offer

import androidx.lifecycle.LiveData
import androidx.lifecycle.c0_2
import app.ui.util.HasLoadingStatus
import driver.DriverDetails
import app.ui.model.BannerModel
import app.ui.model.OptionCellModel
import app.ui.model.SubmitButtonState
import state.ViewState

/**
 * Read-only state observed by the view; loading status comes from HasLoadingStatus.
 */
interface OfferViewModel : HasLoadingStatus {
    val driverDetails: LiveData<DriverDetails>
    val submitButtonState: LiveData<SubmitButtonState>
    val networkingState: LiveData<BannerModel>
    val viewState: LiveData<ViewState>
    val fleets: c0_2<List<OptionCellModel>>
}
