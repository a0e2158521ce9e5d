package booking

/** A drag of the map stops the booking home's pending lookups (as [MapMoveStartedFunction]). */
internal class CameraMoveCallback(viewModel: BookingViewModel) : () -> Unit by MapMoveStartedFunction(viewModel)
