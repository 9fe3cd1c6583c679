package unnamed;

/** Utility class for serializing Java objects into byte arrays. */
public abstract class ByteSerializer {

  private ByteSerializer() {}

  /**
   * Built once at class load and shared by every serialize call.
   */
  private static final ObjectEncoder SERIALIZER =
      ObjectEncoder.builder().configure(AutoValueEncoderRegistry.CONFIG).build();

  public abstract SerializerRegistry getRegistry();

  /**
   * Serializes a Java object into a byte array.
   *
   * @param obj the object to be serialized.
   * @return the serialized object.
   */
  public static byte[] serialize(Object obj) {
    return SERIALIZER.encodeToBytes(obj);
  }
}
