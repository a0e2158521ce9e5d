package ir

/** The payment-methods list's view model, under the name its callbacks import. */
typealias PaymentMethodsViewModel = payments.ManagePaymentMethodsViewModel
