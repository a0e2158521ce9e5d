package app.util;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

public final class FloatArrayUtils {
   // Copies the values from start up to (but excluding) offset + count.
   public static float[] sliceRange(int offset, int count, int start, float[] values) {
      // The range begins at start, not offset; offset only moves the end bound.
      return CollectionsKt.toFloatArray(ArraysKt.slice(values, RangesKt.until(start, offset + count)));
   }
}
