package app.addresses

import androidx.compose.runtime.Composable
import addpaymentmethod.AddPaymentMethodViewModel
import app.creditcard.CreditCardBrandUseCase

/**
 * The add-card form as the card form's fragment shows it. The card's brand is told by the view
 * model's own resolver (its cardBrandResolver), the same kind as [brandUseCase].
 */
@Composable
internal fun CardFormScreen(viewModel: AddPaymentMethodViewModel, brandUseCase: CreditCardBrandUseCase) = CardFormScreen(viewModel)
