/*
 * Holds the suspended state of BookingViewModel.fetchCurrentLocation between resumes: label and
 * the other fields are there for that method to keep its place and values, and invokeSuspend
 * stores the incoming result and calls the method again with this object as its continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package booking

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class FetchCurrentLocationContinuation(
    private val viewModel: BookingViewModel,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    @JvmField var label: Int = 0
    @JvmField var lastLocation: Any? = null
    @JvmField var hasPermission: Boolean = false
    @JvmField var locationEnabled: Boolean = false
    @JvmField var result: Any? = null

    override fun invokeSuspend(data: Result<Any?>): Any? {
        result = data
        // Setting the sign bit tells fetchCurrentLocation that this is a resume of an earlier
        // call, not a fresh one.
        label = label or Int.MIN_VALUE

        return viewModel.fetchCurrentLocation(
            refreshEta = false,
            checkActiveBooking = false,
            continuation = this
        )
    }
}
