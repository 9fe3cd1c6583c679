package unnamed;

// Holds a message either as serialized bytes or as a parsed value and
// parses the bytes lazily on first access.
public class LazyField3 {
   protected volatile ProtoMessage value;

   /**
    * Serialized form that matches value once parsed or serialized. Cleared whenever value is
    * swapped.
    */
   private volatile ByteSource cachedBytes;

   private volatile boolean parseFailed;

   private EmptyRegistry extensionRegistry;

   /**
    * Raw input bytes as given. Cleared by swapValue.
    */
   private ByteSource bytes;

   public LazyField3(
           EmptyRegistry extensionRegistry,
           ByteSource bytes) {
      validateArgs(extensionRegistry, bytes);
      this.extensionRegistry = extensionRegistry;
      this.bytes = bytes;
   }

   private static void validateArgs(
           EmptyRegistry extensionRegistry,
           ByteSource bytes) {
      if (extensionRegistry == null) {
         throw new NullPointerException("found null ExtensionRegistry");
      }
      if (bytes == null) {
         throw new NullPointerException("found null ByteSource");
      }
   }


   /**
    * Computes the size of this field written as a message set item with the given number.
    */
   public int computeSize(int fieldNumber) {
      // Message-set item layout: group start and end tags for field 1 (hence × 2), the type id as
      // field 2, then the message bytes as field 3.
      int size = CodedOutputStream.computeTagSize(1) * 2
              + CodedOutputStream.computeUInt32Size(2, fieldNumber)
              + computeFieldSize(3);
      return size;
   }

   /** Size of the tag plus the length-delimited bytes. */
   public int computeFieldSize(int fieldNumber) {
      return CodedOutputStream.computeTagSize(fieldNumber)
              + computeBytesSize();
   }

   /** Size of the length-delimited serialized bytes. */
   public int computeBytesSize() {
      int length = getSerializedBytesLength();
      return CodedOutputStream.computeLengthDelimitedFieldSize(length);
   }


   protected void ensureParsed(ProtoMessage defaultInstance) {
      // Double-checked locking. value is volatile, so a parsed value written inside the lock is
      // fully visible to readers outside it.
      if (value == null) {
         synchronized (this) {
            if (value != null) {
               return;
            }
            try {
               if (bytes != null) {
                  value = (ProtoMessage) defaultInstance.getParserForType().parseFrom(bytes, extensionRegistry);
                  cachedBytes = bytes;
               } else {
                  value = defaultInstance;
                  cachedBytes = ByteSource.EMPTY;
               }
            } catch (InvalidProtocolBufferException ipbe) {
               parseFailed = true;
               value = defaultInstance;
               cachedBytes = ByteSource.EMPTY;
            }
         }
      }
   }


   /**
    * Returns the length of the serialized form of this field.
    */
   public int getSerializedBytesLength() {
      // Prefers cached bytes, then raw bytes, then the value's serialized size. Returns 0 when
      // nothing is set.
      if (cachedBytes != null) {
         return cachedBytes.size();
      }
      if (bytes != null) {
         return bytes.size();
      }
      int length = 0;

      if (value != null) {
         length += value.getSerializedSize();
      }
      return length;
   }


   // GETTERS


   public ProtoMessage getValueOrSet(ProtoMessage defaultInstance) {
      ensureParsed(defaultInstance);
      return this.value;
   }


   boolean isParseFailed() {
      return this.parseFailed;
   }


   public ProtoMessage swapValue(ProtoMessage valueVal) {
      ProtoMessage previous = this.value;
      this.bytes = null;
      this.cachedBytes = null;
      this.value = valueVal;
      return previous;
   }


   /**
    * Returns the bytes.  If {@link #ensureParsed} has been called then these bytes may be
    * previously cached, otherwise they will be lazily materialized from the message instance.
    */
   public ByteSource getBytes() {
      if (cachedBytes != null) {
         return cachedBytes;
      }
      // Reads bytes once into a local so the null check and the return see the same value.
      ByteSource result = bytes;
      if (result != null) {
         return result;
      }
      synchronized (this) {
         if (cachedBytes != null) {
            return cachedBytes;
         }
         // With no value, the cached form becomes empty bytes.
         if (value == null) {
            cachedBytes = ByteSource.EMPTY;
         } else {
            cachedBytes = value.toByteString();
         }
         return cachedBytes;
      }
   }

}
