package app.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.BlendMode;
import android.graphics.Color;
import android.graphics.PorterDuff.Mode;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.View;

import androidx.compose.ui.platform.h0_2;
import androidx.compose.ui.platform.u0_2;
import androidx.lifecycle.LiveData;

import g0.q0_2;

import x0.b0_2;
import x0.g0_2;
import x0.k0_2;

import y.r0_2;

public class ComposeHelpers {

   /**
    * Reads density and fontScale once; a later configuration change needs a new call.
    */
   public static final b2.b_2 createDensity(Context context) {
      float density = context.getResources().getDisplayMetrics().density;
      float fontScale = context.getResources().getConfiguration().fontScale;
      return new b2.c_2(density, fontScale);
   }

   /**
    * The result is two longer, with first at index and second at index + 1.
    */
   public static final Object[] insertPair(Object[] array, int index, Object first, Object second) {
      Object[] result = new Object[array.length + 2];
      hu.m_2.p0(array, result, 0, 0, index, 6);
      hu.m_2.m0(array, result, index + 2, index, array.length);
      result[index] = first;
      result[index + 1] = second;
      return result;
   }

   /**
    * The result is two shorter; an array shorter than 2 throws NegativeArraySizeException.
    */
   public static final Object[] removePair(Object[] array, int index) {
      Object[] result = new Object[array.length - 2];
      hu.m_2.p0(array, result, 0, 0, index, 6);
      hu.m_2.m0(array, result, index, index + 2, array.length);
      return result;
   }

   /**
    * An empty array throws NegativeArraySizeException, because the result length would be -1.
    */
   public static final Object[] removeAt(Object[] array, int index) {
      Object[] result = new Object[array.length - 1];
      hu.m_2.p0(array, result, 0, 0, index, 6);
      hu.m_2.m0(array, result, index, index + 1, array.length);
      return result;
   }

   public static final s0.f_2 background(s0.f_2 modifier, long color, k0_2 shape) {
      tu.k_2.e(modifier, "$this$background");
      tu.k_2.e(shape, "shape");
      modifier = modifier.M(new v.a_2(new x0.r_2(color), null, 0.0F, shape, u0_2.a_5, 6));
      return modifier;
   }

   public static s0.f_2 background(s0.f_2 modifier, long color, k0_2 shape, int mask) {
      // Only the default shape is passed on; without the default bit the shape is null.
      if ((mask & 2) != 0) {
         shape = g0_2.a;
      } else {
         shape = null;
      }

      return background(modifier, color, shape);
   }

   /**
    * scale is out of 255 and integer division truncates: alpha 200 with scale 128 gives 25600 /
    * 255 = 100.
    */
   public static int withAlphaScaled(int color, int scale) {
      int alpha = (Color.alpha(color) * scale) / 255;
      return x2.a_2.d(color, alpha);
   }

   /**
    * getDimension returns pixels, and dividing by density gives dp: 48 px at density 3.0 gives 16.
    */
   public static final float dimenToDp(int resId, g0.g_2 composer) {
      Context context = composer.F(androidx.compose.ui.platform.s_2.b_4);
      b2.b_2 density = composer.F(h0_2.e_4);
      return context.getResources().getDimension(resId) / density.getDensity();
   }

   public static int resolveThemeInt(Context context, int attr, int defaultValue) {
      TypedValue value = c9.b_2.a(context, attr);
      // defaultValue is used only when the lookup returns null.
      return value != null ? value.data : defaultValue;
   }

   public static int resolveViewAttr(View view, int attr) {
      Context context = view.getContext();
      String name = view.getClass().getCanonicalName();
      return c9.b_2.c(context, attr, name);
   }

   public static int columnIndexOrThrow(Cursor cursor, String name) {
      int index = cursor.getColumnIndex(name);
      // If the plain name is absent, the name is retried in backticks; this throws if that is
      // missing too.
      return index >= 0 ? index : cursor.getColumnIndexOrThrow(String.valueOf('`' + name + '`'));
   }

   public static final q0_2 monotonicFrameClock(ku.f_2 context) {
      tu.k_2.e(context, "<this>");
      int index=q0_2.b;
      q0_2 clock = context.get(q0_2.b_2.c);
      // This never returns null; a context without a clock throws IllegalStateException.
      if (clock == null) {
         throw new IllegalStateException("A MonotonicFrameClock is not available in this CoroutineContext. Callers should supply an appropriate MonotonicFrameClock using withContext.".toString());
      } else {
         return clock;
      }
   }

   public static final boolean hasSpan(Spanned spanned, Class clazz) {
      tu.k_2.e(spanned, "<this>");
      // Starting at -1 also counts spans at offset 0; a result equal to the length means no span
      // of clazz exists.
      int transition = spanned.nextSpanTransition(-1, spanned.length(), clazz);
      return transition != spanned.length();
   }

   public static final boolean pathIntersects(b0_2 path, float x, float y, b0_2 rectPath, b0_2 resultPath) {
      // Half-width of the probe square around (x, y), so the square is 0.01 wide.
      float offset = 0.005f;
      w0.d_2 rect =
          new w0.d_2(x - offset, y - offset, x + offset, y + offset);
      // Scratch paths are created only when the caller passes none, so callers can reuse theirs.
      if (rectPath == null) {
         rectPath = n_2.c();
      }
      rectPath.l(rect);
      if (resultPath == null) {
         resultPath = n_2.c();
      }
      resultPath.p(path, rectPath, 1);
      boolean isEmpty = resultPath.isEmpty();
      // isEmpty is read first; both paths are then reset so reused paths carry nothing into the
      // next call.
      resultPath.reset();
      rectPath.reset();
      return !isEmpty;
   }

   /**
    * The boundary counts as inside: radii 2 and 1 with offset (2, 0) sum to exactly 1. A zero
    * radius gives NaN or infinity, so the result is false.
    */
   public static final boolean isPointInEllipse(float pointX, float pointY, long radii, float centerX, float centerY) {
      float dx = pointX - centerX;
      float dy = pointY - centerY;
      float rx = w0.a_2.b(radii);
      float ry = w0.a_2.c(radii);
      return (dx * dx) / (rx * rx) + (dy * dy) / (ry * ry) <= 1.0f;
   }

   public static int withAlphaFactor(int color, int alphaMask, float alpha) {
      // Alpha 0.5 on a mask alpha of 200 gives round(100) = 100.
      int scaledMask = x2.a_2.d(alphaMask, Math.round(alpha * Color.alpha(alphaMask)));
      return x2.a_2.b(scaledMask, color);
   }

   public static LiveData liveData(ku.f_2 context, long timeout, su.p_2 block, int mask) {
      // Only the empty context is passed on; without the default bit the context is null.
      if ((mask & 1) != 0) {
         context = ku.h_2.c;
      } else {
         context = null;
      }

      // Bit 2 is separate from bit 1; without it, timeout is kept as passed.
      if ((mask & 2) != 0) {
         timeout = 5000;
      }

      tu.k_2.e(context, "context");
      return new androidx.lifecycle.h_2<>(context, timeout, block);
   }

   public static final s0.f_2 offset(s0.f_2 modifier, su.l_2 offset) {
      tu.k_2.e(modifier, "<this>");
      tu.k_2.e(offset, "offset");
      return modifier.M(new r0_2(offset, true, u0_2.a_5));
   }

   public static s0.f_2 offset(s0.f_2 modifier, float offsetX, float offsetY, int mask) {
      // Only bits 1 and 2 are read; each sets its offset to 0.
      if ((mask & 1) != 0) {
         offsetX = 0.0F;
      }

      if ((mask & 2) != 0) {
         offsetY = 0.0F;
      }

      tu.k_2.e(modifier, "$this$offset");
      return modifier.M(new y.q0_2(offsetX, offsetY, true, u0_2.a_5, null));
   }

   public static final s0.f_2 onGloballyPositioned(s0.f_2 modifier, su.l_2 onGloballyPositioned) {
      tu.k_2.e(modifier, "<this>");
      tu.k_2.e(onGloballyPositioned, "onGloballyPositioned");
      return modifier.M(new i1.y_2(onGloballyPositioned, u0_2.a_5));
   }

   /**
    * Mask bits set defaults: 2 sizeToIntrinsics, 4 alignment, 8 contentScale, 16 alpha, 32
    * colorFilter. Bit 1 leaves painter as passed.
    */
   public static s0.f_2 paint(s0.f_2 modifier, a1.b_2 painter, boolean sizeToIntrinsics, s0.a_2 alignment, i1.d_2 contentScale, float alpha, x0.s_2 colorFilter, int mask) {
      if ((mask & 2) != 0) {
         sizeToIntrinsics = true;
      }

      if ((mask & 4) != 0) {
         alignment = s0.a_2.a_3.e;
      }

      if ((mask & 8) != 0) {
         contentScale = i1.d_2.a_2.d;
      }

      if ((mask & 16) != 0) {
         alpha = 1.0F;
      }

      if ((mask & 32) != 0) {
         colorFilter = null;
      }

      tu.k_2.e(modifier, "<this>");
      tu.k_2.e(alignment, "alignment");
      tu.k_2.e(contentScale, "contentScale");
      return modifier.M(new u0.k_2(painter, sizeToIntrinsics, alignment, contentScale, alpha, colorFilter, u0_2.a_5));
   }

   public static final BlendMode toBlendMode(int mode) {
      // Codes 0 to 28 map one-to-one in order; any other code falls back to SRC_OVER.
      return x0.i_2.a(mode, 0) ? BlendMode.CLEAR : (x0.i_2.a(mode, 1) ? BlendMode.SRC : (x0.i_2.a(mode, 2) ? BlendMode.DST : (x0.i_2.a(mode, 3) ? BlendMode.SRC_OVER : (x0.i_2.a(mode, 4) ? BlendMode.DST_OVER : (x0.i_2.a(mode, 5) ? BlendMode.SRC_IN : (x0.i_2.a(mode, 6) ? BlendMode.DST_IN : (x0.i_2.a(mode, 7) ? BlendMode.SRC_OUT : (x0.i_2.a(mode, 8) ? BlendMode.DST_OUT : (x0.i_2.a(mode, 9) ? BlendMode.SRC_ATOP : (x0.i_2.a(mode, 10) ? BlendMode.DST_ATOP : (x0.i_2.a(mode, 11) ? BlendMode.XOR : (x0.i_2.a(mode, 12) ? BlendMode.PLUS : (x0.i_2.a(mode, 13) ? BlendMode.MODULATE : (x0.i_2.a(mode, 14) ? BlendMode.SCREEN : (x0.i_2.a(mode, 15) ? BlendMode.OVERLAY : (x0.i_2.a(mode, 16) ? BlendMode.DARKEN : (x0.i_2.a(mode, 17) ? BlendMode.LIGHTEN : (x0.i_2.a(mode, 18) ? BlendMode.COLOR_DODGE : (x0.i_2.a(mode, 19) ? BlendMode.COLOR_BURN : (x0.i_2.a(mode, 20) ? BlendMode.HARD_LIGHT : (x0.i_2.a(mode, 21) ? BlendMode.SOFT_LIGHT : (x0.i_2.a(mode, 22) ? BlendMode.DIFFERENCE : (x0.i_2.a(mode, 23) ? BlendMode.EXCLUSION : (x0.i_2.a(mode, 24) ? BlendMode.MULTIPLY : (x0.i_2.a(mode, 25) ? BlendMode.HUE : (x0.i_2.a(mode, 26) ? BlendMode.SATURATION : (x0.i_2.a(mode, 27) ? BlendMode.COLOR : (x0.i_2.a(mode, 28) ? BlendMode.LUMINOSITY : BlendMode.SRC_OVER))))))))))))))))))))))))))));
   }

   public static final Mode toPorterDuffMode(int mode) {
      // 12 maps to ADD, and 13 is tested late and gives MULTIPLY; codes 18 to 28 and unknown codes
      // give SRC_OVER.
      return x0.i_2.a(mode, 0) ? Mode.CLEAR : (x0.i_2.a(mode, 1) ? Mode.SRC : (x0.i_2.a(mode, 2) ? Mode.DST : (x0.i_2.a(mode, 3) ? Mode.SRC_OVER : (x0.i_2.a(mode, 4) ? Mode.DST_OVER : (x0.i_2.a(mode, 5) ? Mode.SRC_IN : (x0.i_2.a(mode, 6) ? Mode.DST_IN : (x0.i_2.a(mode, 7) ? Mode.SRC_OUT : (x0.i_2.a(mode, 8) ? Mode.DST_OUT : (x0.i_2.a(mode, 9) ? Mode.SRC_ATOP : (x0.i_2.a(mode, 10) ? Mode.DST_ATOP : (x0.i_2.a(mode, 11) ? Mode.XOR : (x0.i_2.a(mode, 12) ? Mode.ADD : (x0.i_2.a(mode, 14) ? Mode.SCREEN : (x0.i_2.a(mode, 15) ? Mode.OVERLAY : (x0.i_2.a(mode, 16) ? Mode.DARKEN : (x0.i_2.a(mode, 17) ? Mode.LIGHTEN : (x0.i_2.a(mode, 13) ? Mode.MULTIPLY : Mode.SRC_OVER)))))))))))))))));
   }

   /**
    * Negative decimals count as 0. Rounds half up: 1.25 with 1 decimal gives 12.5, then 13, then
    * "1.3".
    */
   public static final String formatFloat(float value, int decimals) {
      int digits = Math.max(decimals, 0);
      float factor = (float)Math.pow(10.0F, (float)digits);
      float scaled = value * factor;
      // The cast truncates toward zero and caps at Integer.MAX_VALUE, so -2.5 with 0 decimals
      // gives "-2".
      int truncated = (int)scaled;
      if (scaled - (float)truncated >= 0.5F) {
         ++truncated;
      }

      value = (float)truncated;
      return digits > 0 ? String.valueOf(value / factor) : String.valueOf((int)(value / factor));
   }

   public static final Object[] arrayOf32(Object first) {
      // Fixed capacity of 32; only slot 0 is set and the rest stay null.
      Object[] array = new Object[32];
      array[0] = first;
      return array;
   }
}
