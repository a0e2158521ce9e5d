package app.customer

import app.result.Result

/** The signed-in customer's name, to prefill forms. */
interface CustomerNameProvider {
    suspend fun getName(): Result<String>
}
