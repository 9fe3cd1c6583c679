/*
 * Packs and unpacks integer tags that hold a field number above a three-bit wire type. It also
 * maps each field kind to its Java value kind and its wire type. makeTag builds the tags stored in
 * the package-private constants, and getTagFieldNumber and getTagWireType split a tag back into
 * its parts.
 */
package unnamed;

public final class WireFormat {
   /**
    * Worked values: makeTag(1, 3) = 8 | 3 = 11 and makeTag(1, 4) = 12. The next two are 2 << 3 =
    * 16 and 3 << 3 | 2 = 26.
    */
   static final int GROUP_START_TAG = makeTag(1, 3);
   static final int GROUP_END_TAG = makeTag(1, 4);
   static final int VARINT_ZERO_TAG = makeTag(2, 0);
   static final int LENGTH_DELIMITED_TAG = makeTag(3, 2);

   public static int getTagFieldNumber(int tag) {
      // The unsigned shift keeps the result non-negative even when the tag's sign bit is set. For
      // a tag of 26 it gives 3.
      return tag >>> 3;
   }

   public static int getTagWireType(int tag) {
      return tag & 7;
   }

   // The field number takes the upper bits, the wire type the lowest three.
   static int makeTag(int fieldNumber, int wireType) {
      return fieldNumber << 3 | wireType;
   }

   public static enum FieldType {
      DOUBLE(JavaType.DOUBLE, 1),
      FLOAT(JavaType.FLOAT, 5),
      INT64(JavaType.LONG, 0),
      UINT64(JavaType.LONG, 0),
      INT32(JavaType.INT, 0),
      FIXED64(JavaType.LONG, 1),
      FIXED32(JavaType.INT, 5),
      BOOL(JavaType.BOOLEAN, 0),
      /**
       * The empty bodies make STRING, GROUP, MESSAGE and BYTES anonymous subclasses. getClass() on
       * these four returns that subclass, so compare them with getDeclaringClass() instead.
       */
      STRING(JavaType.STRING, 2) {
      },
      GROUP(JavaType.MESSAGE, 3) {
      },
      MESSAGE(JavaType.MESSAGE, 2) {
      },
      BYTES(JavaType.BYTE_STRING, 2) {
      },
      UINT32(JavaType.INT, 0),
      ENUM(JavaType.ENUM, 0),
      SFIXED32(JavaType.INT, 5),
      SFIXED64(JavaType.LONG, 1),
      SINT32(JavaType.INT, 0),
      SINT64(JavaType.LONG, 0);

      private final JavaType javaType;
      private final int wireType;

      public JavaType getJavaType() {
         return this.javaType;
      }

      public int getWireType() {
         return this.wireType;
      }

      private FieldType(final JavaType javaType, final int wireType) {
         this.javaType = javaType;
         this.wireType = wireType;
      }
   }

   public static enum JavaType {
      INT(0),
      LONG(0L),
      FLOAT(0.0F),
      DOUBLE(0.0D),
      BOOLEAN(false),
      STRING(""),
      BYTE_STRING(ByteSource.EMPTY),
      ENUM(null),
      MESSAGE(null);

      private final Object defaultValue;

      private JavaType(final Object defaultValue) {
         this.defaultValue = defaultValue;
      }
   }
}
