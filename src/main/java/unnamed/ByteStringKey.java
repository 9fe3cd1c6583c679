/*
 * Wraps a ByteArrayValue as a SignedValue key. Keys are ordered by type order, then by byte
 * length, then by a lexicographic byte comparison, and print as h'<hex>'.
 */
package unnamed;

import java.util.Arrays;

public final class ByteStringKey extends SignedValue {

    private final ByteArrayValue value;

    ByteStringKey(ByteArrayValue value) {
        this.value = value;
    }


    @Override
    public final int compareTo(Object o) {
        // A key of another type order is ranked by the difference of orders; one with the same
        // order is cast to ByteStringKey.
        SignedValue key = (SignedValue) o;


        if (SignedValue.typeOrderOf((byte) 64) != key.getTypeOrder()) {
            return SignedValue.typeOrderOf((byte) 64) - key.getTypeOrder();
        }

        ByteStringKey byteStringKey = (ByteStringKey) key;


        // Length decides before content, so a 2-byte value sorts before any 3-byte value whatever
        // its bytes.
        if (this.value.size() != byteStringKey.value.size()) {
            return this.value.size() - byteStringKey.value.size();
        }

        byte[] thisValue = this.value.getBytes();
        byte[] thatValue = byteStringKey.value.getBytes();

        return ByteArrays.lexicographic().compare(thisValue, thatValue);

    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || this.getClass() != obj.getClass()) {
            return false;
        }
        ByteStringKey that = (ByteStringKey) obj;

        return value.equals(that.value);
    }

    @Override
    public final int hashCode() {
        // Hashes the fixed type order together with the value, in step with equals, which compares
        // only the value for objects of the same class.
        return Arrays.hashCode(new Object[]{SignedValue.typeOrderOf((byte) 64), value});
    }

    @Override
    public final String toString() {
        final HexFormatter hexFormatter = HexFormatter.builder().build();
        final byte[] bytes = value.getBytes();
        return "h'" + hexFormatter.format(bytes, 0, bytes.length) + '\'';
    }


    public final ByteArrayValue getValue() {
        return value;
    }

    @Override
    protected final int getTypeOrder() {
        return SignedValue.typeOrderOf((byte) 64);
    }

}
