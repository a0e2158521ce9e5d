package app.util;

import com.google.gson.JsonObject;

public final class GsonPropertyWriters {
   public static v0.m_2 storeNewValue(g0.g_2 composer) {
      // The same new instance is handed to the composer and then returned.
      v0.m_2 value = new v0.m_2();
      composer.E(value);
      return value;
   }

   public static void putLongProperty(Long value, JsonObject object, String key) {
      // A null value throws NullPointerException on unboxing.
      object.addProperty(key, Long.valueOf(value.longValue()));
   }
}
