// STAND-IN for com.stripe:stripe-android's Stripe client, which is not on the class path.
// Only the members the app calls (so far just the constructor); it makes no payment, so no card
// is ever paid through it.
package com.stripe.android

import android.content.Context

class Stripe(
    context: Context,
    val publishableKey: String,
    enableLogging: Boolean = false
)
