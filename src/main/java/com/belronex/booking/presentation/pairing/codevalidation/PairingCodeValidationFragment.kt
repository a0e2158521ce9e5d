/*
 * Runs the pairing code step of Pair & Pay. The taxi's pairing info and intent id come from the
 * fragment's arguments, which PairPayFlow.goToCodeValidation fills, and they are handed to the
 * view model together with a driver summary built from them. Typing mirrors the code into the view
 * model. The submit button, the keyboard's done key and the toolbar's resend item each go through
 * their own listener. The view model's live data then drive what the screen can do: the enabled
 * states, the code's length limit, the driver rows and the error line. The view model factory is
 * set in onAttach, before onViewCreated reads the view model.
 */
package com.belronex.booking.presentation.pairing.codevalidation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingUtil
import app.di2.BaseViewModelFragment
import app.di2.ViewModelFactory
import app.ui.util.LoadingState
import app.ui.util.PropertyState
import booking.pairing.CodeValidationDriverInfoViewModel
import booking.pairing.PairingCodeValidationFragmentArgs
import booking.pairing.PairingCodeValidationViewModel
import booking.pairing.ResendCodeMenuListener
import booking.pairing.SubmitCodeClickListener
import booking.pairing.ValidateCodeClickListener
import bookingbinding.FragmentPairingCodeValidationBinding
import com.belronex.booking.presentation.BookingActivity
import com.belronex.passengerapp.PassengerAppApplication
import com.heytaxi.passengerapp.R
import javax.inject.Provider
import vehicledetails.formatVehicle

/**
 * The pairing code step of Pair & Pay: the chosen taxi's driver and vehicle, the code the driver's
 * screen shows, typed in and submitted (the button, or the keyboard's done), the toolbar's resend
 * (after a cool-down, up to the back end's maximum) and close.
 */
internal class PairingCodeValidationFragment :
    BaseViewModelFragment<PairingCodeValidationViewModel>(PairingCodeValidationViewModel::class.java) {

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentPairingCodeValidationBinding

    /** Back goes through the view model's dismissal. */
    override fun isEditFavourite(): Boolean = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val home = requireActivity() as BookingActivity
        // The view model is built from the application's component with the home activity; a host
        // that is not a BookingActivity fails the cast with ClassCastException.
        viewModelFactory = ViewModelFactory(Provider { (home.application as PassengerAppApplication).component.pairingCodeValidationViewModel(home) })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Not attached to the container here; the fragment manager adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pairing_code_validation, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws IllegalStateException when the fragment was created without
        // arguments.
        val args = PairingCodeValidationFragmentArgs.fromBundle(requireArguments())
        viewModel.pairingInfo = args.pairingInfo
        viewModel.pairingIntentId = args.pairingIntentId
        // Each row is marked visible only when its text is non-empty; a null driver or vehicle
        // gives a null text, and the row stays hidden.
        viewModel.driverInfo.value = CodeValidationDriverInfoViewModel(
            driverName = args.pairingInfo.driver?.name.let { PropertyState<String>(it, !it.isNullOrEmpty()) },
            vehicleDescription = args.pairingInfo.vehicle?.formatVehicle(requireContext()).let { PropertyState<String>(it, !it.isNullOrEmpty()) }
        )
        // Each length from the view model replaces every filter on the field with one
        // LengthFilter, so a length of 6 cuts typing or pasting at six characters.
        viewModel.codeLength.observe(viewLifecycleOwner) { length ->
            binding.pairingCode.filters = arrayOf(android.text.InputFilter.LengthFilter(length))
        }

        binding.toolbar.setTitle(R.string.pair_pay_code_screen_title)
        binding.toolbar.setNavigationIcon(R.drawable.ic_cancel)
        // The close icon takes the same dismissal path as back.
        binding.toolbar.setNavigationOnClickListener { dismissRequested() }
        binding.toolbar.inflateMenu(R.menu.menu_pairing_code_validation)
        binding.toolbar.setOnMenuItemClickListener(ResendCodeMenuListener(this))
        binding.submitButton.setOnClickListener(SubmitCodeClickListener(this))
        val validate = ValidateCodeClickListener(this)
        // Only the done action is consumed (true) and runs the same validation as a tap; any other
        // action returns false and is left to the system.
        binding.pairingCode.setOnEditorActionListener { field, action, _ ->
            (action == EditorInfo.IME_ACTION_DONE).also { if (it) validate.onClick(field) }
        }
        // The whole text is mirrored on every edit; a null Editable becomes an empty string.
        binding.pairingCode.doAfterTextChanged { viewModel.pairingCode.value = it?.toString().orEmpty() }

        viewModel.driverInfo.observe(viewLifecycleOwner) { info ->
            show(binding.driverName, info.driverName)
            show(binding.vehicleDescription, info.vehicleDescription)
        }
        // Enabled only in LoadingState.ENABLED; any other state, or null, disables the button.
        viewModel.submitButtonState.observe(viewLifecycleOwner) { binding.submitButton.isEnabled = it == LoadingState.ENABLED }
        // A null value counts as false and locks the field.
        viewModel.actionsEnabled.observe(viewLifecycleOwner) { binding.pairingCode.isEnabled = it == true }
        // The toolbar's resend follows the view model (BottomSheetObserver's pairing case).
        viewModel.dismissEnabled.observe(viewLifecycleOwner, booking.BottomSheetObserver(this, 3))
        // The error line is hidden whenever the message is null or empty.
        viewModel.pairingState.observe(viewLifecycleOwner) { state ->
            binding.pairingError.text = state?.message
            binding.pairingError.visibility = if (state?.message.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        // Called once every observer is registered.
        viewModel.refresh()
    }

    /**
     * A null property leaves the view with no text and hidden.
     */
    private fun show(view: android.widget.TextView, property: PropertyState<String?>?) {
        view.text = property?.property
        view.visibility = if (property?.canShowProperty == true) View.VISIBLE else View.GONE
    }

    override fun onDestroy() {
        // The resend cool-down is cancelled only when the fragment itself is destroyed, not its
        // view, so a view rebuilt from the back stack finds the timer still running.
        viewModel.cancelResendTimer()
        super.onDestroy()
    }

    companion object {
        /** Read by the screen's listeners before they use the fragment; no state of its own. */
        const val CLASS_INIT = 0
        const val INIT_MARKER = 0
    }
}
