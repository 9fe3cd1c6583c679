/*
 * Wraps a string, given directly or decoded from a byte range with a named charset, and compares,
 * hashes and prints as that string.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public class DecodedText extends BaseTextValue implements Comparable<Object> {
    private String value;

    /**
     * i is the start and i2 the exclusive end, so i2 - i bytes are decoded; an unknown charset
     * name throws UnsupportedEncodingException.
     */
    public DecodedText(byte[] bArr, int i, int i2, String str) throws UnsupportedEncodingException {
        this.value = new String(bArr, i, i2 - i, str);
    }

    public DecodedText(String str) {
        this.value = str;
    }

    @Override
    public int compareTo(Object obj) {
        if (obj instanceof DecodedText) {
            return getValue().compareTo(((DecodedText) obj).getValue());
        }
        if (obj instanceof String) {
            return getValue().compareTo((String) obj);
        }
        // Any other object, null included, is reported as greater than this one.
        return -1;
    }

    /**
     * Only the exact same class can be equal, so equals is false against a String even when
     * compareTo returns 0.
     */
    public boolean equals(Object obj) {
        return obj != null && getClass() == obj.getClass() && this.value.equals(((DecodedText) obj).value);
    }

    public String getValue() {
        return this.value;
    }

    public int hashCode() {
        return this.value.hashCode();
    }

    public String toString() {
        return this.value;
    }

    @Override
    public DecodedText clone() {
        DecodedText decodedText = new DecodedText(this.value);
        return decodedText;
    }
}
