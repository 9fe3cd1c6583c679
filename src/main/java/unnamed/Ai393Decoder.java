/*
 * Decodes an AI 393 element string from the bit field. It builds the GTIN part, then "(393" with a
 * 2-bit digit from bit 48, then a padded number from bit 50, then the general-purpose field from
 * bit 60. Input shorter than 48 bits is rejected.
 */
package unnamed;

final class Ai393Decoder extends DigitEncoder {

    Ai393Decoder(BitArray information) {
        super(information);
    }

    @Override
    public String getAi393Value() throws LightweightException, CachedException {
        if (getInformation().getSize() < 48) {
            throw LightweightException.getInstance();
        }

        StringBuilder buf = new StringBuilder();

        appendGtin(buf, 8);

        int lastAi = getGeneralDecoder().extractNumericValue(48, 2);
        buf.append("(393");
        buf.append(lastAi);
        buf.append(')');

        // Ten bits allow 0 to 1023, and the two checks pad to three digits: 36 becomes "036" and 5
        // becomes "005".
        int firstThreeDigits = getGeneralDecoder().extractNumericValue(50, 10);
        if (firstThreeDigits / 100 == 0) {
            buf.append('0');
        }
        if (firstThreeDigits / 10 == 0) {
            buf.append('0');
        }
        buf.append(firstThreeDigits);

        return buf.append(getGeneralDecoder().decodeGeneralPurposeField(60, null).getNewString()).toString();
    }

}
