/*
 * Formats a bit array that must hold exactly 60 bits, and throws the shared LightweightException
 * otherwise, by appending a fixed field with argument 5 and then a padded field with arguments 45
 * and 15.
 */
package unnamed;

abstract class AbstractOidFormatter extends PaddedIntWriter {
    AbstractOidFormatter(BitArray bitArray) {
        super(bitArray);
    }

    @Override
    public String format() throws LightweightException {
        BitArray bitArray = this.getBitArray();
        if(bitArray.getNumBits() != 60) {
            throw LightweightException.getInstance();
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            this.appendFixed(stringBuilder, 5);
            this.appendPadded(stringBuilder, 45, 15);
            return stringBuilder.toString();
        }
    }
}
