/*
 * Wraps a non-null byte array as a sized resource. Its size is the array length, and get hands
 * back the stored array itself.
 */
package unnamed;

public class ByteArrayResource implements SizedResource<byte[]> {
    private final byte[] data;

    public ByteArrayResource(byte[] data) {
        this.data = Preconditions.checkNotNull(data);
    }

    /**
     * Recycling does nothing, so the held array can still be used after this call.
     */
    @Override
    public void recycle() {
    }

    @Override
    public int getSize() {
        return data.length;
    }

    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    public byte[] get() {
        return data;
    }
}
