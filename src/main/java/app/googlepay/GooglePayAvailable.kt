package app.googlepay

/** Whether Google Pay can be used on this device. */
interface GooglePayAvailable {
    suspend operator fun invoke(): Boolean
}
