/*
 * Compares a value with the affine y of the spec's generator point, using BigInteger equality.
 */
package app.util;

import java.math.BigInteger;
import java.security.spec.ECParameterSpec;

public final class EcGeneratorYCheck {
   public static boolean isGeneratorY(ECParameterSpec spec, BigInteger value) {
      return value.equals(spec.getGenerator().getAffineY());
   }
}
