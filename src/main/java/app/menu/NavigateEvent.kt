package app.menu

/**
 * Where a side-menu action leads; posted on MenuViewModel.navigationEvents.
 */
sealed class NavigateEvent

/** Open the business profile. */
object GoToBusinessProfile : NavigateEvent()

/** Close the side menu. */
object CloseMenu : NavigateEvent()

/** Open the promo codes. */
object CouponMenuAction : NavigateEvent()

/** Open the payment methods. */
object PaymentMethodsAction : NavigateEvent()

/** Open the default tip settings. */
object TipMenuAction : NavigateEvent()
