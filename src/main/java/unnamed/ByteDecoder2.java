package unnamed;

/**
 * Implementations define how a byte array maps to a DecodedObject.
 */
interface ByteDecoder2 {

    /**
     * Decode the byte array to an object.
     *
     * @param data A byte array to decode.
     * @return An object which represents the byte array.
     */
    DecodedObject decode(byte[] data);
}
