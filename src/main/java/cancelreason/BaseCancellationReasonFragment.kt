/*
 * Shows a heading and, for each reason the view model's LiveData holds, a tappable row followed by
 * a divider. A tap hands that reason to onReasonSelected. Subclasses choose the concrete view
 * model through the class passed to the base sheet.
 */
package cancelreason

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import app.di2.BaseBottomSheetFragment
import app.theme.AppDimens
import app.theme.AppTheme
import com.heytaxi.passengerapp.R
import reasonlist.BaseCancellationReasonViewModel

/**
 * The sheet of cancellation reasons that a reason list's view model offers: a tap on one picks it
 * (the free-text one opens the custom reason sheet). Each resume refreshes the view model, as the
 * custom reason sheet does.
 */
abstract class BaseCancellationReasonFragment<T : BaseCancellationReasonViewModel>(
    viewModelClass: Class<T>
) : BaseBottomSheetFragment<T>(viewModelClass) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The base class still runs its own setup, but the view it returns is ignored; the
        // ComposeView is returned instead.
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply {
            setContent {
                // Until the LiveData emits, the list is empty and only the heading shows; each
                // emission recomposes the rows.
                val reasons by viewModel.reasons.observeAsState(emptyList())
                AppTheme {
                    Column(modifier = Modifier.padding(AppDimens.contentPadding)) {
                        Text(
                            text = stringResource(id = R.string.cancellation_option_other_why),
                            color = MaterialTheme.colors.onSurface,
                            style = MaterialTheme.typography.subtitle1,
                        )
                        reasons.forEach { reason ->
                            Text(
                                text = reason.text,
                                modifier = Modifier.fillMaxWidth().clickable { viewModel.onReasonSelected(reason) }.padding(vertical = AppDimens.large),
                                color = MaterialTheme.colors.onSurface,
                                style = MaterialTheme.typography.body1,
                            )
                            Divider()
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from another sheet, so the view model refreshes
        // each time the sheet comes back.
        viewModel.refresh()
    }
}
