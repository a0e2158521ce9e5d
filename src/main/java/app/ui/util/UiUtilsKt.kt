/*
 * Top-level helpers for the UI layer: unit and color conversions, theme and night-mode queries,
 * resource lookups made from view models through the application, payment-type icon mapping, text
 * spans, navigation lookup and list-scroll checks. The functions are independent and keep no
 * shared state. Each one reads only from the Context, resources or state object it is called on,
 * or from its arguments. The color helpers work on packed ARGB integers and convert Compose colors
 * first where needed.
 */
@file:JvmName("UiUtilsKt")

package app.ui.util

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.compose.ui.graphics.toArgb
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.AndroidViewModel
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.heytaxi.passengerapp.R
import com.belronex.core.data.model.payment.DomainPaymentMethodType
import com.belronex.passengerapp.PassengerAppApplication
import androidx.compose.foundation.lazy.LazyListState
import fare.Fare
import fare.FareType
import kotlin.math.max
import kotlin.math.min
import androidx.compose.ui.graphics.Color as ComposeColor

/**
 * Uses the system display density rather than a given Context's, and truncates toward zero; at
 * density 2.75, 10 dp gives 27.5 and returns 27.
 */
internal fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

internal fun Context.isNightMode(): Boolean {
    // Masks out the night bits of uiMode, so an undefined night setting reaches the else branch
    // and counts as day.
    return when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
        Configuration.UI_MODE_NIGHT_YES -> true
        Configuration.UI_MODE_NIGHT_NO -> false
        else -> false
    }
}

/**
 * Fills outValue with the resolved attribute and returns only its data field; a caller can pass
 * its own TypedValue to read the type or other fields afterwards.
 */
internal fun Context.resolveThemeAttribute(
    @AttrRes attrRes: Int,
    outValue: TypedValue = TypedValue(),
    resolveRefs: Boolean = true
): Int {
    theme.resolveAttribute(attrRes, outValue, resolveRefs)
    return outValue.data
}

/**
 * Returns null when the fare or its type is null; otherwise each fare type maps to its own label
 * string.
 */
internal fun Context.getFareTypeLabel(fare: Fare?): String? = when (fare?.type) {
    null -> null
    FareType.FIXED -> getString(R.string.label_fixed_fare_type)
    FareType.ESTIMATED -> getString(R.string.label_estimated_fare_type)
    FareType.RANGE -> getString(R.string.label_range_fare_type)
}

internal fun Int.isLightColor(): Boolean {
    val red = Color.red(this)
    val green = Color.green(this)
    val blue = Color.blue(this)
    // Weighted brightness on the 0..255 scale, with green weighted most and blue least.
    val brightness = (red * 0.299) + (green * 0.587) + (blue * 0.114)
    // The color counts as light when darkness is under half: mid-gray 128 gives 1 - 128/255 =
    // 0.498 and is light, while 127 gives 0.502 and is dark.
    return 1 - brightness / 255 < 0.5
}

internal fun AndroidViewModel.getStringFromApplication(@StringRes id: Int): String =
    getApplication<PassengerAppApplication>().getString(id)

/**
 * Fills the placeholders with String.format in the default locale; too few arguments for the
 * string's specifiers makes formatting throw.
 */
internal fun AndroidViewModel.getFormattedString(@StringRes id: Int, vararg args: String): String {
    val str: String = getApplication<PassengerAppApplication>().getString(id)
    return str.format(*args)
}

/**
 * The quantity only picks the plural form, and args fill that form's placeholders; the quantity is
 * not inserted unless it is also passed in args.
 */
internal fun AndroidViewModel.getQuantityText(@PluralsRes id: Int, quantity: Int, vararg args: String): String {
    val str: String = getApplication<PassengerAppApplication>().resources.getQuantityString(id, quantity, *args)
    return str
}

/**
 * Returns null when the application's resource context is null, with no fallback to the
 * application itself.
 */
internal fun AndroidViewModel.getDrawableFromApplication(@DrawableRes id: Int): Drawable? {
    return getApplication<PassengerAppApplication>().contextProvider.resourceContext?.getDrawable(id)
}

/**
 * An exhaustive when with no else, so a new payment type fails to compile until it gets an icon;
 * both business types share one icon, and cash shares the unknown icon.
 */
@DrawableRes
fun DomainPaymentMethodType.getCardIconRes(): Int {
    return when (this) {
        DomainPaymentMethodType.AMEX -> R.drawable.ic_card_amex
        DomainPaymentMethodType.DINERS -> R.drawable.ic_card_dinersclub
        DomainPaymentMethodType.DISCOVER -> R.drawable.ic_card_discover
        DomainPaymentMethodType.JCB -> R.drawable.ic_card_jcb
        DomainPaymentMethodType.MASTERCARD -> R.drawable.ic_card_mastercard
        DomainPaymentMethodType.UNION_PAY -> R.drawable.ic_card_unionpay
        DomainPaymentMethodType.VISA -> R.drawable.ic_card_visa
        DomainPaymentMethodType.LEGACY_BUSINESS -> R.drawable.ic_card_businessaccount
        DomainPaymentMethodType.BUSINESS_SOLUTION -> R.drawable.ic_card_businessaccount
        DomainPaymentMethodType.GOOGLE_PAY -> R.drawable.ic_google_pay
        DomainPaymentMethodType.CASH -> R.drawable.ic_card_unknown
        DomainPaymentMethodType.UNKNOWN -> R.drawable.ic_card_unknown
    }
}

/**
 * Small-size counterpart of getCardIconRes with the same grouping; keep both mappings in step when
 * a type is added.
 */
@DrawableRes
fun DomainPaymentMethodType.getSmallCardIconRes(): Int {
    return when (this) {
        DomainPaymentMethodType.AMEX -> R.drawable.ic_card_amex_small
        DomainPaymentMethodType.DINERS -> R.drawable.ic_card_dinersclub_small
        DomainPaymentMethodType.DISCOVER -> R.drawable.ic_card_discover_small
        DomainPaymentMethodType.JCB -> R.drawable.ic_card_jcb_small
        DomainPaymentMethodType.MASTERCARD -> R.drawable.ic_card_mastercard_small
        DomainPaymentMethodType.UNION_PAY -> R.drawable.ic_card_unionpay_small
        DomainPaymentMethodType.VISA -> R.drawable.ic_card_visa_small
        DomainPaymentMethodType.LEGACY_BUSINESS -> R.drawable.ic_card_businessaccount_small
        DomainPaymentMethodType.BUSINESS_SOLUTION -> R.drawable.ic_card_businessaccount_small
        DomainPaymentMethodType.GOOGLE_PAY -> R.drawable.ic_google_pay_small
        DomainPaymentMethodType.CASH -> R.drawable.ic_card_unknown_small
        DomainPaymentMethodType.UNKNOWN -> R.drawable.ic_card_unknown_small
    }
}

/**
 * start and end are character offsets into this string and must lie within it or setSpan throws;
 * the inclusive flags make text later inserted at either edge bold too.
 */
internal fun String.boldSpan(start: Int, end: Int): CharSequence {
    return SpannableStringBuilder(this).also {
        it.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
    }
}

/**
 * Returns null for a null activity or when the lookup throws either exception, so callers must
 * handle a missing controller.
 */
internal fun Activity?.findNavController(@IdRes navHostId: Int): NavController? {
    return try {
        this?.let { Navigation.findNavController(it, navHostId) }
    } catch (_: IllegalArgumentException) {
        null
    } catch (_: IllegalStateException) {
        null
    }
}

internal fun LazyListState.hasReachedEnd(): Boolean {
    // No visible items, as in an empty list or one not yet laid out, means the end has not been
    // reached.
    if (layoutInfo.visibleItemsInfo.isEmpty()) return false

    val size = layoutInfo.visibleItemsInfo.size
    // With 20 items and 5 visible the threshold is 20 - 5 - 1 = 14, so this turns true once the
    // first visible index is 14, which is one item before the last item shows.
    return firstVisibleItemIndex >= layoutInfo.totalItemsCount - size - 1
}

internal fun isContrastAdequate(
    foreground: ComposeColor,
    background: ComposeColor
): Boolean {
    var foregroundArgb = foreground.toArgb()
    val backgroundArgb = background.toArgb()
    // The background must be opaque because a translucent foreground is composited onto it;
    // otherwise this throws with the color in hex.
    if (Color.alpha(backgroundArgb) != 255) {
        throw IllegalArgumentException("background can not be translucent: #" + Integer.toHexString(backgroundArgb))
    }
    if (Color.alpha(foregroundArgb) < 255) {
        // If the foreground is translucent, composite the foreground over the background
        foregroundArgb = ColorUtils.compositeColors(foregroundArgb, backgroundArgb)
    }
    // Adds 0.05 to each relative luminance and divides the larger by the smaller, so argument
    // order does not matter; white on black gives 1.05 / 0.05 = 21.
    val luminance1 = ColorUtils.calculateLuminance(foregroundArgb) + 0.05
    val luminance2 = ColorUtils.calculateLuminance(backgroundArgb) + 0.05
    val contrastRatio = max(luminance1, luminance2) / min(luminance1, luminance2)
    // Equal colors give a ratio of exactly 1 and fail, and any ratio must be strictly above 1.5 to
    // pass.
    return contrastRatio > 1.5
}
