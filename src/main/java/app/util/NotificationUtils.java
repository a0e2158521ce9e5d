package app.util;

import androidx.compose.runtime.Composer;

public final class NotificationUtils {
   /**
    * Order matters: the group keyed firstKey starts before the one keyed secondKey, then the
    * remembered value is returned.
    */
   public static Object readAfterKeys(Composer composer, int firstKey, int secondKey) {
      composer.startReplaceableGroup(firstKey);
      composer.startReplaceableGroup(secondKey);
      return composer.rememberedValue();
   }

   /**
    * Codes 1 to 5 have names; any other code returns the text "null".
    */
   public static String notificationTypeName(int type) {
      if (type != 1) {
         if (type != 2) {
            if (type != 3) {
               if (type != 4) {
                  return type != 5 ? "null" : "ElnoVia";
               } else {
                  return "Alert";
               }
            } else {
               return "Positive";
            }
         } else {
            return "Info";
         }
      } else {
         return "Warning";
      }
   }
}
