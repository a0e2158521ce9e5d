package app.util;

import com.google.gson.JsonObject;

import g0.p1_2;

public final class GsonWriters {
   /**
    * Call order is K, K, L, K, K, then the result of w.
    */
   public static p1_2 endGroups(g0.g_2 composer) {
      composer.K();
      composer.K();
      composer.L();
      composer.K();
      composer.K();
      return composer.w();
   }

   public static void putBooleanProperty(Boolean value, JsonObject object, String key) {
      // A null value throws NullPointerException on unboxing.
      object.addProperty(key, Boolean.valueOf(value.booleanValue()));
   }
}
