/*
 * Creates an empty snapshot list and stores it as the composer's remembered value, and writes a
 * boxed Long into a JSON object.
 */
package app.util;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import com.google.gson.JsonObject;

public final class GsonPropertyWriters {
   public static SnapshotStateList<Object> storeNewValue(Composer composer) {
      SnapshotStateList<Object> value = new SnapshotStateList<>();
      composer.updateRememberedValue(value);
      return value;
   }

   public static void putLongProperty(Long value, JsonObject object, String key) {
      // A null value throws on unboxing before anything is written.
      object.addProperty(key, Long.valueOf(value.longValue()));
   }
}
