package app.prebooking.history

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.booking.prebooking.cancelButtonState
import app.di2.BaseViewModelFragment
import app.di2.ViewModelFactory
import app.theme.AppTheme
import app.ui.model.InputFieldModel
import app.ui.util.observeDialogEvents
import addresssearch.AddressSearchFragment
import addresssearch.SearchHistoryEditPrebookingDestinationAddressViewModel
import addresssearch.SearchHistoryEditPrebookingPickupAddressViewModel
import addresssearch.SearchHistoryEditPrebookingViaAddressViewModel
import com.belronex.booking.presentation.prebooking.PreBookDateTimePickerFragment
import com.belronex.passengerapp.PassengerAppApplication
import com.heytaxi.passengerapp.R
import javax.inject.Provider

/**
 * The change of a ride booked for later (PreBookEditViewModel), over the screen that opened it:
 * the pickup time, pickup, stops (at most three; each can be removed) and destination, the vehicle,
 * the fare and payment method; Save, and Cancel pre-booking. Back leaves the booking as it was.
 */
class PrebookingEditFragment : BaseViewModelFragment<PreBookEditViewModel>(PreBookEditViewModel::class.java) {

    override fun onAttach(context: Context) {
        viewModelFactory = (requireActivity().application as PassengerAppApplication).component.prebookingEditViewModelFactory(this)
        super.onAttach(context)
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = viewModel.requestDismiss()
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply {
            isClickable = true
            setContent { AppTheme { EditScreen(viewModel) } }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeDialogEvents(viewModel, context, viewLifecycleOwner)
        if (savedInstanceState == null) {
            viewModel.refresh()
            viewModel.fetchPreBooking()
        }
    }

    /** Opens the date and time picker over the screen. */
    fun openDatePicker() {
        if (isAdded && childFragmentManager.findFragmentByTag(PreBookDateTimePickerFragment.TAG) == null) {
            PreBookDateTimePickerFragment().show(childFragmentManager, PreBookDateTimePickerFragment.TAG)
        }
    }

    /** Opens the address search for the pickup, the destination or a stop over the screen. */
    fun openAddressSearch(search: AddressSearchFragment<*>) {
        if (!isAdded) return
        parentFragmentManager.beginTransaction()
            .add(android.R.id.content, search, ADDRESS_TAG)
            .addToBackStack(ADDRESS_TAG)
            .commit()
    }

    companion object {
        const val ADDRESS_TAG = "prebookingEditAddress"
        const val TAG = "prebookingEdit"
    }
}

@Composable
private fun EditScreen(viewModel: PreBookEditViewModel) {
    val toolbar by viewModel.toolbarState.observeAsState()
    val date by viewModel.pickupState.observeAsState()
    val items by viewModel.itemsState.observeAsState(emptyList())
    val flight by viewModel.flightInfoState.observeAsState()
    val vehicle by viewModel.vehicleTypeState.observeAsState()
    val payment by viewModel.paymentState.observeAsState()
    val fareHint by viewModel.fareHintState.observeAsState()
    val inlineError by viewModel.inlineErrorMessage.observeAsState()
    val save by viewModel.saveButtonState.observeAsState()
    val loading by viewModel.isLoading.observeAsState(false)
    Column(Modifier.fillMaxSize().background(Color.White).padding(16.dp).verticalScroll(rememberScrollState())) {
        toolbar?.let { bar ->
            bar.rightButton?.onClick?.let { back -> TextButton(onClick = back) { Text(stringResource(R.string.back_button_label_accessibility)) } }
            Text(bar.title.orEmpty())
        }
        date?.let { Field(it) }
        items.forEach { item ->
            Field(item.inputFieldModel)
            item.action?.let { action ->
                action.onClick?.let { click ->
                    TextButton(onClick = click) {
                        Text(stringResource(if (action.icon == R.drawable.ic_add) R.string.prebook_add_stop_cta else R.string.prebook_remove_stop_cta))
                    }
                }
            }
        }
        flight?.let { Text(it.text, Modifier.clickable(onClick = it.onClick).padding(vertical = 8.dp)) }
        vehicle?.let { type ->
            Text(stringResource(R.string.generic_header_vehicle_type), Modifier.padding(top = 16.dp))
            Text(listOfNotNull(type.title, type.infoLabel).joinToString(" · "), Modifier.clickable(enabled = type.infoAction != null) { type.infoAction?.invoke() })
        }
        payment?.let { row ->
            Text(stringResource(R.string.generic_header_payment_method), Modifier.padding(top = 16.dp))
            Text(row.title)
            row.subtitle?.let { Text(it) }
        }
        fareHint?.let { Text(it.cellModel.title, Modifier.padding(vertical = 8.dp)) }
        inlineError?.let { Text(it, color = Color.Red) }
        save?.let { button ->
            Button(onClick = button.onClick, enabled = !button.isLoading && !loading, modifier = Modifier.fillMaxWidth()) { Text(button.title) }
        }
        viewModel.cancelButtonState.let { button ->
            OutlinedButton(onClick = button.onClick, enabled = !loading, modifier = Modifier.fillMaxWidth()) { Text(button.title) }
        }
    }
}

/** A field tapped to be changed elsewhere: its title, its value (or hint), its error. */
@Composable
private fun Field(field: InputFieldModel) {
    Column(Modifier.fillMaxWidth().clickable(enabled = field.onClick != null) { field.onClick?.invoke() }.padding(vertical = 8.dp)) {
        field.title?.let { Text(it) }
        Text(field.value?.takeIf { it.isNotEmpty() } ?: field.hint.orEmpty())
        field.errorText?.let { Text(it, color = Color.Red) }
    }
}

/** The address search for the edited pickup. */
class PrebookingEditPickupFragment : AddressSearchFragment<SearchHistoryEditPrebookingPickupAddressViewModel>(SearchHistoryEditPrebookingPickupAddressViewModel::class.java) {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModelFactory = ViewModelFactory(Provider { component().prebookingEditAddressViewModel(EditedAddress.PICKUP, editScreen()) as SearchHistoryEditPrebookingPickupAddressViewModel })
    }
}

/** The address search for the edited destination. */
class PrebookingEditDestinationFragment : AddressSearchFragment<SearchHistoryEditPrebookingDestinationAddressViewModel>(SearchHistoryEditPrebookingDestinationAddressViewModel::class.java) {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModelFactory = ViewModelFactory(Provider { component().prebookingEditAddressViewModel(EditedAddress.DESTINATION, editScreen()) as SearchHistoryEditPrebookingDestinationAddressViewModel })
    }
}

/** The address search for a stop of the edited booking. */
class PrebookingEditViaFragment : AddressSearchFragment<SearchHistoryEditPrebookingViaAddressViewModel>(SearchHistoryEditPrebookingViaAddressViewModel::class.java) {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModelFactory = ViewModelFactory(Provider { component().prebookingEditAddressViewModel(EditedAddress.VIA, editScreen()) as SearchHistoryEditPrebookingViaAddressViewModel })
    }
}

/** Which of the edited booking's addresses a search picks. */
enum class EditedAddress { PICKUP, DESTINATION, VIA }

private fun androidx.fragment.app.Fragment.component() = (requireActivity().application as PassengerAppApplication).component

private fun androidx.fragment.app.Fragment.editScreen() =
    requireActivity().supportFragmentManager.findFragmentByTag(PrebookingEditFragment.TAG) as PrebookingEditFragment
