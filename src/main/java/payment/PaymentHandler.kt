package payment

import navigation.NavigationParams

/** Takes the delivery's payment on once its payment step has ended. */
interface PaymentHandler {
    fun onPaymentResult(params: NavigationParams.CreateFavouriteParams?)
}
