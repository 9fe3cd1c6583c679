/*
 * Single-use sink that writes one value for the field given to reset. Each add marks the context
 * used, then forwards to FieldWriter with the current field and the inlineNull flag. A second add
 * before the next reset throws ValueEncodingException, so reset must run before every value.
 */
package unnamed;

import java.io.IOException;

class ValueEncoderContextImpl implements ValueSink {
   private FieldInfo currentObject;
   private boolean inlineNull = false;
   private final FieldWriter writer;
   private boolean valueEncoded = false;

   ValueEncoderContextImpl(FieldWriter writer) {
      this.writer = writer;
   }

   private void ensureNotEncoded() {
      if (this.valueEncoded) {
         throw new ValueEncodingException("Cannot encode a second value in the ValueEncoderContext");
      } else {
         this.valueEncoded = true;
      }
   }

   @Override
   public ValueSink add(String value) throws IOException {
      // The flag is set before writing, so a write that throws still counts as the encoded value
      // until reset.
      this.ensureNotEncoded();
      this.writer.writeValue(this.currentObject, value, this.inlineNull);
      return this;
   }

   @Override
   public ValueSink add(boolean value) throws IOException {
      this.ensureNotEncoded();
      this.writer.writeBoolean(this.currentObject, value, this.inlineNull);
      return this;
   }

   void reset(FieldInfo basicObject, boolean inlineNull) {
      this.valueEncoded = false;
      this.currentObject = basicObject;
      this.inlineNull = inlineNull;
   }
}
