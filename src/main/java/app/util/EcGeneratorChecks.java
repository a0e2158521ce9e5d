/*
 * Compares a value with the generator's affine x, and maps account type codes 1 to 3 to names.
 */
package app.util;

import java.math.BigInteger;
import java.security.spec.ECParameterSpec;

public final class EcGeneratorChecks {
   public static boolean isGeneratorX(ECParameterSpec spec, BigInteger value) {
      return value.equals(spec.getGenerator().getAffineX());
   }

   public static String accountTypeName(int type) {
      if (type != 1) {
         if (type != 2) {
            // Any other code yields the text "null", not a null reference.
            return type != 3 ? "null" : "BUSINESS_SOLUTION";
         } else {
            return "LEGACY_BUSINESS";
         }
      } else {
         return "PERSONAL";
      }
   }
}
