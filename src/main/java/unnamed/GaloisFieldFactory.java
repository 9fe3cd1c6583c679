/*
 * Builds finite fields. createField accepts characteristics of 2 or more and returns the shared
 * GF2 or GF3 instance for 2 and 3. createPolynomialField checks exponents that describe a
 * polynomial and builds an extension field over GF2.
 */
package unnamed;

import java.math.BigInteger;

public abstract class GaloisFieldFactory {
    static final FiniteField GF2 = new PrimeField(BigInteger.valueOf(2L));
    static final FiniteField GF3 = new PrimeField(BigInteger.valueOf(3L));

    /**
     * An empty array fails at the first index access instead of with a message. Example: {0, 1, 4}
     * passes, while {0, 4, 4} fails at index 2.
     */
    public static StateHolder2 createPolynomialField(int[] exponents) {
        if (exponents[0] != 0) {
            throw new IllegalArgumentException("Irreducible polynomials in GF(2) must have constant term");
        } else {
            for (int i = 1; i < exponents.length; ++i) {
                if (exponents[i] <= exponents[i - 1]) {
                    throw new IllegalArgumentException("Polynomial exponents must be monotonically increasing");
                }
            }

            return new PolynomialExtensionField(GF2, new ExponentPolynomial(exponents));
        }
    }

    public static FiniteField createField(BigInteger characteristic) {
        int bits = characteristic.bitLength();
        // Zero, negative values and 1 (bit length 1) are rejected.
        if (characteristic.signum() <= 0 || bits < 2) {
            throw new IllegalArgumentException("'characteristic' must be >= 2");
        }
        // A bit length of 2 means the value is 2 or 3, so both cached fields are covered here.
        if (bits < 3) {
            int c = BigIntegerMath.toSmallInt(characteristic);
            if (c == 2) {
                return GF2;
            } else if (c == 3) {
                return GF3;
            }
        }

        return new PrimeField(characteristic);
    }
}
