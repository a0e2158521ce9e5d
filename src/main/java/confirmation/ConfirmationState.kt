package confirmation

/** A change of the operator's confirmation of a booking; the waiting screen's home draws the booking again on it (ViewModelChangeObserver's waiting case). */
class ConfirmationState
