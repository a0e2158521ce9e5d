package com.belronex.passengerapp.presentation

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton

/**
 * A button that draws a progress drawable while its work runs; the drawable redraws the button
 * through ProgressButtonCallback.
 */
class ProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MaterialButton(context, attrs)
