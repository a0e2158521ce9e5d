/*
 * Stateless static helpers for Java callers that bridge Android and Compose: a Density from a
 * Context, array copies with slots inserted or removed, modifier and LiveData builders whose mask
 * argument swaps chosen parameters for fixed defaults, theme and resource lookups, hit tests,
 * mode-code tables and float formatting. The members do not call each other except the two
 * background overloads, and none keeps data between calls, so they can be called in any order.
 * Where a mask is taken, a set bit discards the matching argument, and a null shape, alignment or
 * content scale passes only when its bit is set, since !! throws otherwise.
 */
package app.util

import android.content.Context
import android.database.Cursor
import android.graphics.BlendMode
import android.graphics.Color
import android.graphics.PorterDuff.Mode
import android.text.Spanned
import android.util.TypedValue
import android.view.View
import androidx.compose.foundation.background as backgroundModifier
import androidx.compose.foundation.layout.offset as offsetModifier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint as paintModifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned as onGloballyPositionedModifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import com.google.android.material.resources.MaterialAttributes
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.lifecycle.liveData as coroutineLiveData

object ComposeHelpers {

   @JvmStatic
   fun createDensity(context: Context): Density {
      val density = context.resources.displayMetrics.density
      val fontScale = context.resources.configuration.fontScale
      return Density(density, fontScale)
   }

   @JvmStatic
   fun insertPair(array: Array<Any?>, index: Int, first: Any?, second: Any?): Array<Any?> {
      val result = arrayOfNulls<Any?>(array.size + 2)
      array.copyInto(result, 0, 0, index)
      array.copyInto(result, index + 2, index, array.size)
      result[index] = first
      result[index + 1] = second
      return result
   }

   @JvmStatic
   fun removePair(array: Array<Any?>, index: Int): Array<Any?> {
      val result = arrayOfNulls<Any?>(array.size - 2)
      array.copyInto(result, 0, 0, index)
      array.copyInto(result, index, index + 2, array.size)
      return result
   }

   @JvmStatic
   fun removeAt(array: Array<Any?>, index: Int): Array<Any?> {
      val result = arrayOfNulls<Any?>(array.size - 1)
      array.copyInto(result, 0, 0, index)
      array.copyInto(result, index, index + 1, array.size)
      return result
   }

   @JvmStatic
   fun background(modifier: Modifier, color: Long, shape: Shape): Modifier =
      modifier.backgroundModifier(ComposeColor(color.toULong()), shape)

   @JvmStatic
   fun background(modifier: Modifier, color: Long, shape: Shape?, mask: Int): Modifier {
      // Bit 2 stands for the default shape.
      return background(modifier, color, if ((mask and 2) != 0) RectangleShape else shape!!)
   }

   @JvmStatic
   fun withAlphaScaled(color: Int, scale: Int): Int {
      val alpha = (Color.alpha(color) * scale) / 255
      return ColorUtils.setAlphaComponent(color, alpha)
   }

   @OptIn(InternalComposeApi::class)
   @JvmStatic
   fun dimenToDp(resId: Int, composer: Composer): Float {
      val context = composer.consume(LocalContext)
      val density = composer.consume(LocalDensity)
      return context.resources.getDimension(resId) / density.density
   }

   @JvmStatic
   fun resolveThemeInt(context: Context, attr: Int, defaultValue: Int): Int {
      val value: TypedValue? = MaterialAttributes.resolve(context, attr)
      return value?.data ?: defaultValue
   }

   @JvmStatic
   fun resolveViewAttr(view: View, attr: Int): Int {
      val context = view.context
      val name = view.javaClass.canonicalName
      return MaterialAttributes.resolveOrThrow(context, attr, name)
   }

   @JvmStatic
   fun columnIndexOrThrow(cursor: Cursor, name: String): Int {
      val index = cursor.getColumnIndex(name)
      return if (index >= 0) index else cursor.getColumnIndexOrThrow("`$name`")
   }

   @JvmStatic
   fun monotonicFrameClock(context: CoroutineContext): MonotonicFrameClock {
      return context[MonotonicFrameClock] ?: throw IllegalStateException(
         "A MonotonicFrameClock is not available in this CoroutineContext. Callers should supply an appropriate MonotonicFrameClock using withContext."
      )
   }

   @JvmStatic
   fun hasSpan(spanned: Spanned, clazz: Class<*>): Boolean {
      val transition = spanned.nextSpanTransition(-1, spanned.length, clazz)
      return transition != spanned.length
   }

   @JvmStatic
   fun pathIntersects(path: Path, x: Float, y: Float, rectPath: Path?, resultPath: Path?): Boolean {
      val offset = 0.005f
      val rect = Rect(x - offset, y - offset, x + offset, y + offset)
      val probe = rectPath ?: Path()
      probe.addRect(rect)
      val result = resultPath ?: Path()
      result.op(path, probe, PathOperation.Intersect)
      val isEmpty = result.isEmpty
      result.reset()
      probe.reset()
      return !isEmpty
   }

   @JvmStatic
   fun isPointInEllipse(pointX: Float, pointY: Float, radii: Long, centerX: Float, centerY: Float): Boolean {
      val dx = pointX - centerX
      val dy = pointY - centerY
      // The packed value holds x in its high 32 bits and y in its low 32 bits.
      val rx = Float.fromBits((radii shr 32).toInt())
      val ry = Float.fromBits(radii.toInt())
      return (dx * dx) / (rx * rx) + (dy * dy) / (ry * ry) <= 1.0f
   }

   @JvmStatic
   fun withAlphaFactor(color: Int, alphaMask: Int, alpha: Float): Int {
      val scaledMask = ColorUtils.setAlphaComponent(alphaMask, Math.round(alpha * Color.alpha(alphaMask)))
      return ColorUtils.compositeColors(scaledMask, color)
   }

   @JvmStatic
   fun <T> liveData(
      context: CoroutineContext,
      timeout: Long,
      block: suspend LiveDataScope<T>.() -> Unit,
      mask: Int
   ): LiveData<T> {
      // Bit 1 stands for the empty context, bit 2 for the 5000 ms timeout.
      return coroutineLiveData(
         if ((mask and 1) != 0) EmptyCoroutineContext else context,
         if ((mask and 2) != 0) 5000 else timeout,
         block
      )
   }

   @JvmStatic
   fun offset(modifier: Modifier, offset: Density.() -> IntOffset): Modifier =
      modifier.offsetModifier(offset)

   @JvmStatic
   fun offset(modifier: Modifier, offsetX: Float, offsetY: Float, mask: Int): Modifier {
      val x = if ((mask and 1) != 0) 0.0f else offsetX
      val y = if ((mask and 2) != 0) 0.0f else offsetY
      return modifier.offsetModifier(x.dp, y.dp)
   }

   @JvmStatic
   fun onGloballyPositioned(modifier: Modifier, onGloballyPositioned: (LayoutCoordinates) -> Unit): Modifier =
      modifier.onGloballyPositionedModifier(onGloballyPositioned)

   @JvmStatic
   fun paint(
      modifier: Modifier,
      painter: Painter,
      sizeToIntrinsics: Boolean,
      alignment: Alignment?,
      contentScale: ContentScale?,
      alpha: Float,
      colorFilter: ColorFilter?,
      mask: Int
   ): Modifier = modifier.paintModifier(
      painter,
      if ((mask and 2) != 0) true else sizeToIntrinsics,
      if ((mask and 4) != 0) Alignment.Center else alignment!!,
      if ((mask and 8) != 0) ContentScale.Inside else contentScale!!,
      if ((mask and 16) != 0) 1.0f else alpha,
      if ((mask and 32) != 0) null else colorFilter
   )

   @JvmStatic
   fun toBlendMode(mode: Int): BlendMode {
      return when (mode) {
         0 -> BlendMode.CLEAR
         1 -> BlendMode.SRC
         2 -> BlendMode.DST
         3 -> BlendMode.SRC_OVER
         4 -> BlendMode.DST_OVER
         5 -> BlendMode.SRC_IN
         6 -> BlendMode.DST_IN
         7 -> BlendMode.SRC_OUT
         8 -> BlendMode.DST_OUT
         9 -> BlendMode.SRC_ATOP
         10 -> BlendMode.DST_ATOP
         11 -> BlendMode.XOR
         12 -> BlendMode.PLUS
         13 -> BlendMode.MODULATE
         14 -> BlendMode.SCREEN
         15 -> BlendMode.OVERLAY
         16 -> BlendMode.DARKEN
         17 -> BlendMode.LIGHTEN
         18 -> BlendMode.COLOR_DODGE
         19 -> BlendMode.COLOR_BURN
         20 -> BlendMode.HARD_LIGHT
         21 -> BlendMode.SOFT_LIGHT
         22 -> BlendMode.DIFFERENCE
         23 -> BlendMode.EXCLUSION
         24 -> BlendMode.MULTIPLY
         25 -> BlendMode.HUE
         26 -> BlendMode.SATURATION
         27 -> BlendMode.COLOR
         28 -> BlendMode.LUMINOSITY
         else -> BlendMode.SRC_OVER
      }
   }

   @JvmStatic
   fun toPorterDuffMode(mode: Int): Mode {
      // 12 maps to ADD and 13 to MULTIPLY; codes 18 to 28 and unknown codes give SRC_OVER.
      return when (mode) {
         0 -> Mode.CLEAR
         1 -> Mode.SRC
         2 -> Mode.DST
         3 -> Mode.SRC_OVER
         4 -> Mode.DST_OVER
         5 -> Mode.SRC_IN
         6 -> Mode.DST_IN
         7 -> Mode.SRC_OUT
         8 -> Mode.DST_OUT
         9 -> Mode.SRC_ATOP
         10 -> Mode.DST_ATOP
         11 -> Mode.XOR
         12 -> Mode.ADD
         13 -> Mode.MULTIPLY
         14 -> Mode.SCREEN
         15 -> Mode.OVERLAY
         16 -> Mode.DARKEN
         17 -> Mode.LIGHTEN
         else -> Mode.SRC_OVER
      }
   }

   @JvmStatic
   fun formatFloat(value: Float, decimals: Int): String {
      val digits = Math.max(decimals, 0)
      val factor = Math.pow(10.0, digits.toDouble()).toFloat()
      val scaled = value * factor
      var truncated = scaled.toInt()
      if (scaled - truncated.toFloat() >= 0.5f) {
         ++truncated
      } else if (scaled - truncated.toFloat() < -0.5f) {
         --truncated
      }

      val rounded = truncated.toFloat()
      return if (digits > 0) (rounded / factor).toString() else (rounded / factor).toInt().toString()
   }

   @JvmStatic
   fun arrayOf32(first: Any?): Array<Any?> {
      val array = arrayOfNulls<Any?>(32)
      array[0] = first
      return array
   }
}
