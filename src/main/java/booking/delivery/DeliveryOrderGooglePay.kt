package booking.delivery

/** The form's dialogs (RequestGooglePayPaymentMethod posts its error here): the view model's dialog events. */
internal val DeliveryOrderViewModelImpl.errorLiveData get() = dialogEvent
