package app.util;

import com.google.gson.JsonObject;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;

public final class GsonWriters {
   /**
    * Call order: two replaceable groups end, then the node, then two more groups, then the restart
    * group's scope is returned.
    */
   public static ScopeUpdateScope endGroups(Composer composer) {
      composer.endReplaceableGroup();
      composer.endReplaceableGroup();
      composer.endNode();
      composer.endReplaceableGroup();
      composer.endReplaceableGroup();
      return composer.endRestartGroup();
   }

   public static void putBooleanProperty(Boolean value, JsonObject object, String key) {
      // A null value throws NullPointerException on unboxing.
      object.addProperty(key, Boolean.valueOf(value.booleanValue()));
   }
}
