/*
 * Static helpers for points on a field: tests on the field's dimension and characteristic,
 * in-place inversion of a run of elements, and scalar multiplication. The field tests only read
 * FieldInfo; the other two methods use only the multiply, invert, double, add and negate
 * operations of their arguments.
 */
package unnamed;

import java.math.BigInteger;

public class PointMath {
    public static boolean isSpecialPoint(DomainPointBase param) {
        return isSpecialPointValue(param.getField());
    }

    public static boolean isSpecialPointValue(FieldInfo param) {
        // True only for dimension above 1, characteristic 2 and a StateHolder2 field.
        if (param.getDimension() <= 1) {
            return false;
        }
        if (!param.getCharacteristic().equals(BigIntegerConstants.TWO)) {
            return false;
        }
        return param instanceof StateHolder2;
    }

    public static boolean isLinear(DomainPointBase param) {
        return isLinearValue(param.getField());
    }

    public static boolean isLinearValue(FieldInfo param) {
        return param.getDimension() == 1;
    }

    // Processes the range with a single invert(): running products forward, then the results backward.
    public static void batchMultiplyInPlace(KeyMaterial[] elements, int offset, int count, KeyMaterial scale) {
        KeyMaterial[] products = new KeyMaterial[count];
        products[0] = elements[offset];
        int last;
        for (last = 0; last + 1 < count; ++last) {
            products[last + 1] = products[last].multiply(elements[offset + last + 1]);
        }

        // A non-null scale joins the total product, so every result is also multiplied by the
        // inverse of scale.
        if (scale != null) {
            products[last] = products[last].multiply(scale);
        }

        // Each element becomes its own inverse, and count must be at least 1. Example with a and b
        // and no scale: products are a and ab, the loop writes a·(ab)⁻¹ = b⁻¹ to the second slot
        // and leaves inverse = a⁻¹ for the first.
        KeyMaterial inverse = products[last].invert();
        for (int index = last; index > 0; --index) {
            int position = offset + index;
            KeyMaterial original = elements[position];
            elements[position] = products[index - 1].multiply(inverse);
            inverse = inverse.multiply(original);
        }

        elements[offset] = inverse;
    }

    // Double-and-add over the bits of the absolute scalar; negated when the scalar is negative.
    public static EcPoint scalarMultiply(EcPoint point, BigInteger scalar) {
        BigInteger magnitude = scalar.abs();
        EcPoint result = point.getCurve().getIdentity();
        int bitLength = magnitude.bitLength();
        if (bitLength > 0) {
            if (magnitude.testBit(0)) {
                result = point;
            }

            // Scalar 6 (binary 110) skips bit 0, adds 2P at bit 1 and 4P at bit 2, giving 6P; a
            // zero scalar returns the curve identity.
            for (int bit = 1; bit < bitLength; ++bit) {
                point = point.doublePoint();
                if (magnitude.testBit(bit)) {
                    result = result.add(point);
                }
            }
        }

        if (scalar.signum() < 0) {
            return result.negate();
        }

        return result;
    }
}
