package app.data.status

/** The source of the current booking under the name the edit screen imports. */
typealias PaymentStatusSource = paymentstatus.PaymentStatusSource
