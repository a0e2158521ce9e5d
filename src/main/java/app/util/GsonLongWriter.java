/*
 * Writes a long under key in target, then attaches child to parent under childKey.
 */
package app.util;

import com.google.gson.JsonObject;

public final class GsonLongWriter {
   public static void putLongAndAdd(long value, JsonObject target, String key, JsonObject parent, String childKey, JsonObject child) {
      target.addProperty(key, Long.valueOf(value));
      parent.add(childKey, child);
   }
}
