/*
 * Decodes protocol buffer wire data from a byte array. Every method takes the current position and
 * returns the position after what it read. Decoded values come back through the Slot argument:
 * 32-bit varints in index, 64-bit varints in timestamp and objects in value. Each call overwrites
 * the Slot, so its value must be read before the next call. Messages are built through
 * ParseSchema, repeated fields are gathered into a ProtoList, and fields without a schema go into
 * an UnknownFieldStore.
 */
package unnamed;

final class WireDecoder {
   /**
    * Reads a varint length and copies that many bytes. A negative length, or one that runs past
    * the array's end, is rejected; a zero length gives ByteSource.EMPTY without moving the
    * position.
    */
   static int decodeBytes(byte[] data, int position, Slot output) throws InvalidProtocolException2 {
      position = decodeVarint32(data, position, output);
      int bytesLength = output.index;
      if (bytesLength < 0) {
         throw InvalidProtocolException2.negativeSize();
      } else if (bytesLength > data.length - position) {
         throw InvalidProtocolException2.truncatedMessage();
      } else {
         if (bytesLength == 0) {
            output.value = ByteSource.EMPTY;
         } else {
            output.value = ByteSource.copyFrom(data, position, bytesLength);
            position += bytesLength;
         }

      }
      return position;
   }

   /**
    * Little-endian: bytes 01 00 00 00 give 1, and 00 01 00 00 give 256.
    */
   static int readFixed32(byte[] data, int position) {
      return data[position] & 255 | (data[position + 1] & 255) << 8 | (data[position + 2] & 255) << 16 | (data[position + 3] & 255) << 24;
   }

   /**
    * Group-encoded message: a fresh instance is parsed against the group tag, frozen with
    * makeImmutable, and left in output.value.
    */
   static int decodeMessage(ParseSchema schema, byte[] data, int position, int limit, int tag, Slot output) {
      Object msg = schema.newInstance();
      int pos = decodeGroupValue(msg, schema, data, position, limit, tag, output);
      schema.makeImmutable(msg);
      output.value = msg;
      return pos;
   }

   /**
    * Length-prefixed message: decodeBytesField parses exactly the prefixed span into a fresh
    * instance, which is then made immutable.
    */
   static int decodeMessageField(ParseSchema schema, byte[] data, int position, int limit, Slot output) throws InvalidProtocolException2 {
      Object msg = schema.newInstance();
      int pos = decodeBytesField(msg, schema, data, position, limit, output);
      schema.makeImmutable(msg);
      output.value = msg;
      return pos;
   }

   /**
    * The first element is parsed at position, just past a tag the caller already read. After each
    * element the next tag is peeked; if it differs, the loop stops at the position before that tag
    * so the caller reads it again.
    */
   static int decodeRepeatedMessage(ParseSchema schema, int tag, byte[] data, int position, int limit, ProtoList target, Slot store) throws InvalidProtocolException2 {
      position = decodeMessageField(schema, data, position, limit, store);
      // store.value is added right away because the next decode overwrites it.
      target.add(store.value);

      while (position < limit) {
         int i = decodeVarint32(data, position, store);
         if (tag != store.index) {
            break;
         }

         position = decodeMessageField(schema, data, i, limit, store);
         target.add(store.value);
      }
      return position;
   }

   /**
    * Reads a byte length, then varints until that many bytes are used. The last varint must end
    * exactly at the length, or the data is treated as truncated. Example: 03 01 AC 02 holds two
    * values, 1 and 300.
    */
   static int decodePackedFixed(byte[] data, int position, ProtoList target, Slot slot) throws InvalidProtocolException2 {
      IntProtoList list = (IntProtoList)target;
      position = decodeVarint32(data, position, slot);
      int fieldLength = slot.index + position;

      while (position < fieldLength) {
         position = decodeVarint32(data, position, slot);
         list.addInt(slot.index);
      }

      if (position == fieldLength) {
         return position;
      } else {
         throw InvalidProtocolException2.truncatedMessage();
      }
   }

   /**
    * Stores a field without a schema according to its wire type, the low three bits of tag. A
    * field number of zero in the upper bits is invalid, and types 4, 6 and 7 have no case and are
    * rejected.
    */
   static int decodeField(int tag, byte[] data, int position, int limit, UnknownFieldStore unknownFields, Slot slot) throws InvalidProtocolException2 {
      if (tag >>> 3 == 0) {
         throw InvalidProtocolException2.invalidTag();
      } else {
         switch(tag & 7) {
            case 0:
               // Type 0 is a varint, kept as a 64-bit value.
               position = decodeVarint64(data, position, slot);
               unknownFields.storeField(tag, slot.timestamp);
               return position;
            case 1:
               // Type 1 is 8 little-endian bytes; type 5 below is 4.
               unknownFields.storeField(tag, readFixed64(data, position));
               return position + 8;
            case 2:
               // Type 2 is a varint length followed by that many bytes, checked the same way as in
               // decodeBytes.
               position = decodeVarint32(data, position, slot);
               int length = slot.index;
               if (length < 0) {
                  throw InvalidProtocolException2.negativeSize();
               } else if (length > data.length - position) {
                  throw InvalidProtocolException2.truncatedMessage();
               } else {
                  if (length == 0) {
                     unknownFields.storeField(tag, ByteSource.EMPTY);
                  } else {
                     unknownFields.storeField(tag, ByteSource.copyFrom(data, position, length));
                  }

                  return position + length;
               }
            case 3:
               // Type 3 starts a group that ends at the same field number with wire type 4: for
               // field 2 the start tag is 19 and the end tag is 20.
               int endGroup = tag & -8 | 4;
               int localTag = 0;

               // Create an unknown field set to parse the group into
               UnknownFieldStore group = UnknownFieldStore.create();

               // Parse until the end tag is reached
               while (position < limit) {
                  position = decodeVarint32(data, position, slot);
                  localTag = slot.index;
                  if (localTag == endGroup) {
                     break;
                  }

                  // Nested fields, including nested groups, go recursively into the group's own
                  // store.
                  position = decodeField(localTag, data, position, limit, group, slot);
               }

               // Running out of data before the end tag is a parse failure; the group is stored
               // whole only once it is closed.
               if (position <= limit && localTag == endGroup) {
                  unknownFields.storeField(tag, group);
                  return position;
               } else {
                  throw InvalidProtocolException2.parseFailure();
               }
            case 5:
               unknownFields.storeField(tag, readFixed32(data, position));
               return position + 4;
            default:
               throw InvalidProtocolException2.invalidTag();
         }

      }
   }

   /**
    * Fast path for a single byte below 128, which is the value itself. A byte with the high bit
    * set signals continuation and goes to the slow path.
    */
   static int decodeVarint32(byte[] data, int position, Slot output) {
      int pos = position + 1;
      int value = data[position];
      if (value >= 0) {
         output.index = value;
         return pos;
      } else {
         return decodeVarint32Slow(value, data, pos, output);
      }
   }

   /**
    * value holds the first byte with its sign; its low 7 bits are kept and each further byte adds
    * 7 more bits. Example: AC 02 gives 0x2C | 2 << 7 = 300.
    */
   static int decodeVarint32Slow(int value, byte[] data, int position, Slot output) {
      byte b = data[position];
      int pos = position + 1;
      value &= 127;
      if (b >= 0) {
         output.index = value | b << 7;
         return pos;
      } else {
         value |= (b & 127) << 7;
         b = data[pos];
         pos = position + 2;
         if (b >= 0) {
            output.index = value | b << 14;
            return pos;
         } else {
            value |= (b & 127) << 14;
            b = data[pos];
            pos = position + 3;
            if (b >= 0) {
               output.index = value | b << 21;
               return pos;
            } else {
               value |= (b & 127) << 21;
               b = data[pos];
               pos = position + 4;
               int result;
               // The fifth byte supplies the top bits. If its high bit is set, it contributes bits
               // from 28 upward, and any further continuation bytes are skipped, leaving the
               // 32-bit result.
               if (b >= 0) {
                  result = b << 28;
               } else {
                  value |= (b & 127) << 28;

                  // skip the remaining continuation bytes
                  while (true) {
                     if (data[pos] >= 0) {
                        output.index = value;
                        return pos + 1;
                     }

                     ++pos;
                  }
               }

               output.index = value | result;
               return pos;
            }
         }
      }
   }

   /**
    * Like decodeRepeatedMessage, but for unpacked varint elements: each element must be preceded
    * by the same tag, and a different tag stops the loop before it.
    */
   static int decodeRepeatedVarint(int tag, byte[] data, int position, int limit, ProtoList target, Slot store) {
      IntProtoList list = (IntProtoList)target;
      position = decodeVarint32(data, position, store);
      list.addInt(store.index);

      while (position < limit) {
         int i = decodeVarint32(data, position, store);
         if (tag != store.index) {
            break;
         }

         position = decodeVarint32(data, i, store);
         list.addInt(store.index);
      }

      return position;
   }

   /**
    * Accumulates 7 bits per byte at shifts 0, 7, 14 and so on, until a byte without the
    * continuation bit; a first byte below 128 is returned directly.
    */
   static int decodeVarint64(byte[] data, int position, Slot output) {
      long shift = data[position];
      if (shift >= 0L) {
         output.timestamp = shift;
         return position + 1;
      } else {
         int v = (int) shift;
         position++;
         int pos = data[position];
         shift = (long)pos;
         long value = v & 127L;
         value |= (shift & 127L) << 7;
         v = 14;

         int pos2;
         // pos holds the previous byte, so the loop continues while that byte had its high bit
         // set.
         for(pos2 = position + 1; pos < 0; v += 7) {
            pos = data[pos2];
            value |= ((long)pos & 127L) << v;
            pos2++;
         }

         output.timestamp = value;
         return pos2;
      }
   }

   /**
    * Requires schema to be a MessageParseSchema, whose parseMessage receives the limit and the
    * group tag.
    */
   static int decodeGroupValue(Object obj, ParseSchema schema, byte[] data, int position, int terminator, int field, Slot slot) {
      position = ((MessageParseSchema)schema).parseMessage(obj, data, position, terminator, field, slot);
      slot.value = obj;
      return position;
   }

   /**
    * Decodes the length inline, calling decodeVarint32Slow only for multi-byte lengths, then
    * requires the length to fit between position and the limit. The message is merged from exactly
    * that span, and the returned position is the span's end.
    */
   static int decodeBytesField(Object obj, ParseSchema schema, byte[] data, int position, int indeterminate, Slot slot) throws InvalidProtocolException2 {
      int fieldSize = position + 1;
      int size = data[position];
      position = fieldSize;
      if (size < 0) {
         fieldSize = decodeVarint32Slow(size, data, fieldSize, slot);
         size = slot.index;
         position = fieldSize;
      }

      if (size >= 0 && size <= indeterminate - position) {
         indeterminate = position + size;
         schema.mergeFrom(obj, data, position, indeterminate, slot);
         slot.value = obj;
         return indeterminate;
      } else {
         throw InvalidProtocolException2.truncatedMessage();
      }
   }

   /**
    * Little-endian 64-bit read of eight bytes, lowest byte first.
    */
   static long readFixed64(byte[] data, int position) {
      return (long)data[position] & 255L | ((long)data[position + 1] & 255L) << 8 | ((long)data[position + 2] & 255L) << 16 | ((long)data[position + 3] & 255L) << 24 | ((long)data[position + 4] & 255L) << 32 | ((long)data[position + 5] & 255L) << 40 | ((long)data[position + 6] & 255L) << 48 | ((long)data[position + 7] & 255L) << 56;
   }
}
