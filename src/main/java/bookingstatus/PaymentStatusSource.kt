package bookingstatus

/** The current booking's source under the name the pairing finalization imports it by. */
typealias PaymentStatusSource = paymentstatus.PaymentStatusSource
