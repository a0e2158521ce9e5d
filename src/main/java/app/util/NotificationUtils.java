package app.util;

public final class NotificationUtils {
   /**
    * Order matters: firstKey goes to the composer before secondKey, then the result of f is
    * returned.
    */
   public static Object readAfterKeys(g0.g_2 composer, int firstKey, int secondKey) {
      composer.e(firstKey);
      composer.e(secondKey);
      return composer.f();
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
