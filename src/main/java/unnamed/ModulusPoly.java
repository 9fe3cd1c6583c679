/*
 * Represents a polynomial whose coefficients are elements of a GaloisField and are stored from the
 * highest degree down. Every arithmetic method combines coefficients only through the field's add,
 * subtract and multiply. Each method that builds a new coefficient array passes it back through
 * the constructor, which strips leading zeros. Because of that, the zero polynomial is always {0}
 * and isZero can test just the first entry. Operations between two polynomials throw if their
 * fields differ.
 */
package unnamed;

final class ModulusPoly {
    private final GaloisField field;
    private final int[] coefficients;

    ModulusPoly(GaloisField field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        } else {
            this.field = field;
            int coefficientsLength = coefficients.length;
            // Strips leading zeros. For example, {0, 0, 3, 1} becomes {3, 1} and {0, 0} becomes
            // {0}. An array with a nonzero first entry, or a single entry, is kept as the same
            // array object.
            if (coefficientsLength > 1 && coefficients[0] == 0) {
                int firstNonZero = 1;
                for (; firstNonZero < coefficientsLength && coefficients[firstNonZero] == 0; firstNonZero++) {
                }
                if (firstNonZero == coefficientsLength) {
                    this.coefficients = new int[]{0};
                } else {
                    this.coefficients = new int[(coefficientsLength - firstNonZero)];
                    System.arraycopy(coefficients, firstNonZero, this.coefficients, 0, this.coefficients.length);
                }
            } else {
                this.coefficients = coefficients;
            }
        }
    }

    int getCoefficient(int degree) {
        // The index counts back from the end. For {3, 1}, degree 0 gives 1 and degree 1 gives 3,
        // and a degree above getDegree() throws ArrayIndexOutOfBoundsException.
        return this.coefficients[(this.coefficients.length - 1) - degree];
    }

    int getDegree() {
        return this.coefficients.length - 1;
    }

    boolean isZero() {
        // This test is sound only because the constructor leaves a leading zero solely in the {0}
        // case.
        return this.coefficients[0] == 0;
    }

    int evaluateAt(int a) {
        // Handles three cases. When a is 0 the result is the constant term. When a is 1 the result
        // is the field sum of all coefficients. Otherwise Horner's rule is used, so for {3, 1} at
        // a=2 the result is add(multiply(2, 3), 1).
        if (a != 0) {
            int i = 0;
            if (a == 1) {
                int result = 0;
                int[] iArr = this.coefficients;
                int length = iArr.length;
                while (i < length) {
                    result = this.field.add(result, iArr[i]);
                    i++;
                }
                return result;
            }
            int result = this.coefficients[0];
            int size = this.coefficients.length;
            for (int i2 = 1; i2 < size; i2++) {
                result = this.field.add(this.field.multiply(a, result), this.coefficients[i2]);
            }
            return result;
        } else {
            return getCoefficient(0);
        }
    }

    ModulusPoly add(ModulusPoly other) {
        int[] smallerCoefficients;
        int[] largerCoefficients;
        if (!this.field.equals(other.field)) {
            throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
        } else if (isZero()) {
            return other;
        } else {
            if (other.isZero()) {
                return this;
            }
            smallerCoefficients = this.coefficients;
            largerCoefficients = other.coefficients;
            if (smallerCoefficients.length > largerCoefficients.length) {
                int[] temp = smallerCoefficients;
                smallerCoefficients = largerCoefficients;
                largerCoefficients = temp;
            }
            // Lines up the constant terms at the array ends. With lengths 4 and 2, lengthDiff is
            // 2, so entries 0 and 1 of the longer array are copied unchanged and entries 2 and 3
            // are summed pairwise. The constructor then drops any leading terms that cancelled.
            int[] sumDiff = new int[largerCoefficients.length];
            int lengthDiff = largerCoefficients.length - smallerCoefficients.length;
            System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff);
            for (int ii = lengthDiff; ii < largerCoefficients.length; ii++) {
                sumDiff[ii] = this.field.add(smallerCoefficients[ii - lengthDiff], largerCoefficients[ii]);
            }
            return new ModulusPoly(this.field, sumDiff);
        }
    }

    ModulusPoly subtract(ModulusPoly other) {
        if (!this.field.equals(other.field)) {
            throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
        } else if (other.isZero()) {
            // A zero subtrahend skips the negate call; otherwise subtraction is addition of the
            // field negation of each coefficient.
            return this;
        } else {
            return add(other.negate());
        }
    }

    ModulusPoly multiply(ModulusPoly other) {
        if (!this.field.equals(other.field)) {
            throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
        } else if (isZero() || other.isZero()) {
            return this.field.getZero();
        } else {
            int[] aCoefficients = this.coefficients;
            int aLength = aCoefficients.length;
            int[] bCoefficients = other.coefficients;
            int bLength = bCoefficients.length;
            // The product has aLength + bLength - 1 coefficients. Because both arrays are stored
            // highest degree first, the term a[i]*b[j] accumulates at index i + j.
            int[] product = new int[((aLength + bLength) - 1)];

            for (int i = 0; i < aLength; i++) {
                int aCoeff = aCoefficients[i];
                for (int j = 0; j < bLength; j++) {
                    int i2 = i + j;
                    product[i2] = this.field.add(product[i2], this.field.multiply(aCoeff, bCoefficients[j]));
                }
            }

            return new ModulusPoly(this.field, product);
        }
    }

    ModulusPoly negate() {
        int length = this.coefficients.length;
        int[] newCoefficients = new int[length];
        for (int i = 0; i < length; i++) {
            // Negates each coefficient as 0 minus it in the field. The zero polynomial stays {0}.
            newCoefficients[i] = this.field.subtract(0, this.coefficients[i]);
        }
        return new ModulusPoly(this.field, newCoefficients);
    }

    ModulusPoly multiplyByScalar(int scalar) {
        // Scalar 0 returns the field's zero and scalar 1 returns this instance itself, so callers
        // must not assume a new object.
        if (scalar == 0) {
            return this.field.getZero();
        }
        if (scalar == 1) {
            return this;
        }
        int length = this.coefficients.length;
        int[] newCoefficients = new int[length];
        for (int i = 0; i < length; i++) {
            newCoefficients[i] = this.field.multiply(this.coefficients[i], scalar);
        }
        return new ModulusPoly(this.field, newCoefficients);
    }

    ModulusPoly monomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        } else if (coefficient == 0) {
            return this.field.getZero();
        } else {
            int size = this.coefficients.length;
            // Multiplies by coefficient·x^degree. The scaled coefficients fill the front of the
            // array and degree trailing zeros are left at the end, so {3, 1} with degree 2 becomes
            // {3c, c, 0, 0}.
            int[] product = new int[(degree + size)];
            for (int i = 0; i < size; i++) {
                product[i] = this.field.multiply(this.coefficients[i], coefficient);
            }
            return new ModulusPoly(this.field, product);
        }
    }
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder(getDegree() * 8);
        // Zero coefficients are skipped, and a coefficient of 1 is printed only for the constant
        // term. So {3, 0, 1} prints "3x^2 + 1", and the zero polynomial prints an empty string.
        for (int degree = getDegree(); degree >= 0; degree--) {
            int coefficient = getCoefficient(degree);
            if (coefficient != 0) {
                if (coefficient < 0) {
                    result.append(" - ");
                    coefficient = -coefficient;
                } else if (result.length() > 0) {
                    result.append(" + ");
                }
                if (degree == 0 || coefficient != 1) {
                    result.append(coefficient);
                }
                if (degree != 0) {
                    if (degree == 1) {
                        result.append('x');
                    } else {
                        result.append("x^");
                        result.append(degree);
                    }
                }
            }
        }
        return result.toString();
    }
}
