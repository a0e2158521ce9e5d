package app.util;

import m9.a1_2;

public final class FloatArrayUtils {
   // Copies the values from start up to (but excluding) offset + count.
   public static float[] sliceRange(int offset, int count, int start, float[] values) {
      // The range begins at start, not offset; offset only moves the end bound.
      return hu.u_2.M0(hu.n_2.J0(values, a1_2.e0(start, offset + count)));
   }
}
