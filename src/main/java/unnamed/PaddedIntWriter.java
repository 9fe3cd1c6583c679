/*
 * Base for encoders that read a bit range and append a subclass-formatted value. It then appends a
 * subclass-computed value zero-padded to six digits.
 */
package unnamed;

abstract class PaddedIntWriter extends DigitEncoder {

    PaddedIntWriter(BitArray bitArray) {
        super(bitArray);
    }

    protected abstract void appendValue(StringBuilder buffer, int value);

    protected abstract int computeValue(int value);

    // Appends the computed value zero-padded to six digits
    final void appendPadded(StringBuilder buffer, int offset, int numDigits) {
        int value = this.getBits().extractValue(offset, numDigits);
        this.appendValue(buffer, value);
        int computedValue = this.computeValue(value);
        int i = 5;

        // Place values 100000 down to 10 each add a '0' when the value is below them: 42 gives
        // "000042". Values of a million or more get no padding.
        for(int p = 100000; i > 0; p /= 10) {
            if(computedValue / p == 0) {
                buffer.append('0');
            }

            --i;
        }

        buffer.append(computedValue);
    }
}
