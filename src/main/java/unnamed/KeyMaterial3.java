/*
 * Holds key material as an optional algorithm identifier, an optional big integer and an optional
 * byte array, with value equality and hashing over all three. The constructors fill whichever
 * parts are given, and the rest stay null. As a Filter3 it never matches anything.
 */
package unnamed;

import java.math.BigInteger;

class KeyMaterial3 implements Filter3 {
    private AlgorithmIdentifier params;
    private BigInteger value;
    private byte[] bytes;

    public KeyMaterial3(
            AlgorithmIdentifier params,
            BigInteger value)
    {
        // The byte array is left null when this constructor is used.
        init(params, value);
    }

    private boolean isEqual(Object a, Object b)
    {
        // Null-aware comparison: two nulls count as equal, and a null never equals a non-null.
        return (a == null) ? (b == null) : a.equals(b);
    }

    private void init(AlgorithmIdentifier params, BigInteger value)
    {
        this.params = params;
        this.value = value;
    }

    private void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public KeyMaterial3(
            AlgorithmIdentifier params,
            BigInteger value,
            byte[] bytes)
    {
        init(params, value);
        setBytes(bytes);
    }

    public KeyMaterial3(byte[] bytes)
    {
        // Only the bytes are set here, so params and value stay null for both equals and hashCode.
        setBytes(bytes);
    }

    public Object clone()
    {
        // The new instance gets the same params, value and byte-array references, not copies of
        // the array.
        return new KeyMaterial3(params, value, bytes);
    }

    @Override
    public boolean match(Object value)
    {
        // Returns false for every argument.
        return false;
    }

    public boolean equals(Object _o) {
        if (!(_o instanceof KeyMaterial3)) {
            return false;
        }
        KeyMaterial3 o = (KeyMaterial3) _o;
        // All three parts must agree: the byte arrays through ArrayUtils4 and the other two
        // through the null-aware isEqual.
        return ArrayUtils4.arrayEquals(bytes, o.bytes) &&
                isEqual(value, o.value) &&
                isEqual(params, o.params);
    }

    public int hashCode()
    {
        // Starts from the array hash and XORs in the hash of each non-null part, so a null part
        // leaves the hash unchanged.
        int hash = ArrayUtils4.arrayHash(bytes);

        if (value != null)
        {
            hash ^= value.hashCode();
        }

        if (params != null)
        {
            hash ^= params.hashCode();
        }
        return hash;
    }

}
