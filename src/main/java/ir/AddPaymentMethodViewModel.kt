package ir

/** The add-card form's view model, under the name the dismiss callback imports. */
typealias AddPaymentMethodViewModel = addpaymentmethod.AddPaymentMethodViewModel
