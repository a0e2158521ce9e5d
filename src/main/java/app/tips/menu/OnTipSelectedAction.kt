package app.tips.menu

import analytics.events.DefaultTipSelectedEvent
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.tips.model.TipAmount

class OnTipSelectedAction(private val viewModel: DefaultTipMenuViewModel, private val tip: TipAmount) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.tracker.track(DefaultTipSelectedEvent)
        }
        viewModel.selectedTip = tip
        // Save is enabled only while the picked tip differs from the set tip, so choosing the
        // original again disables it.
        viewModel.saveButtonState.postValue(
            viewModel.saveButtonState.value?.copy(
                isEnabled = viewModel.selectedTip != viewModel.tipOption
            )
        )
        viewModel.setLoading(true)
    }
}
