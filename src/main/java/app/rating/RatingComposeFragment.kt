/*
 * Hosts RatingScreen inside a bottom sheet bound to a RatingViewModel subtype and forwards
 * lifecycle points to it: load once the view exists, resumeRating on every resume, and clear when
 * the sheet is cancelled.
 */
package app.rating

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.addresses.RatingScreen
import app.di2.BaseBottomSheetFragment

abstract class RatingComposeFragment<T : RatingViewModel>(
    viewModelClass: Class<T>
) : BaseBottomSheetFragment<T>(viewModelClass) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.load()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = ComposeView(requireContext())
        view.setContent {
            RatingScreen.RatingRoute(viewModel)
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, not only the first, so returning to the sheet re-invokes the
        // subclass's resumeRating.
        viewModel.resumeRating()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Only a cancel reaches clear, which may offer the store prompt before calling onDismiss.
        viewModel.clear()
    }
}
