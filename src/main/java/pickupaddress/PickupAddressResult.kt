package pickupaddress

/** The pickup step's address was settled; the home's sheet collapses and shows the booking anew on it (ViewModelChangeObserver's pickup case). */
class PickupAddressResult
