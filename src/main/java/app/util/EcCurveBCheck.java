/*
 * Compares a value with coefficient b of the spec's curve; a null value throws
 * NullPointerException.
 */
package app.util;

import java.math.BigInteger;
import java.security.spec.ECParameterSpec;

public final class EcCurveBCheck {
   public static boolean isCurveB(ECParameterSpec spec, BigInteger value) {
      return value.equals(spec.getCurve().getB());
   }
}
