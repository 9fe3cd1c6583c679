/*
 * Reads and writes Gson JSON element trees and adapts any Appendable to a Writer. parse turns
 * reader failures into Gson's syntax or I/O exceptions, and write hands the tree to the same
 * JSON_ELEMENT adapter. asWriter wraps non-Writer targets in AppendableWriter, which forwards
 * every write straight to the target and buffers nothing.
 */
package unnamed;

import com.google.gson.internal.bind.TypeAdapters;

import java.io.EOFException;
import java.io.IOException;
import java.io.Writer;
import java.util.Objects;

public final class JsonElementIo {
  /**
   * Reads one complete JSON value. An input with no tokens at all returns JsonNull rather than
   * throwing.
   */
  public static JsonElement parse(JsonReader2 reader) {
    boolean isEmpty = true;

    JsonElement element;
    try {
      // Peeking before the flag is cleared separates the two EOF cases: end of input here means an
      // empty document, while end of input after it means a value was cut off.
      reader.peek();
      isEmpty = false;
      element = TypeAdapters.JSON_ELEMENT.read(reader);
    } catch (EOFException e) {
      // An empty document reads as JSON null; running out of input inside a value is a syntax error
      if (!isEmpty) {
        throw new JsonSyntaxException(e);
      }

      element = JsonNull.INSTANCE;
    } catch (MalformedJsonException e) {
      throw new JsonSyntaxException(e);
    } catch (IOException e) {
      throw new JsonIOException(e);
    } catch (NumberFormatException e) {
      throw new JsonSyntaxException(e);
    }

    return element;
  }

  public static void write(JsonElement element, JsonWriter writer) throws IOException {
    TypeAdapters.JSON_ELEMENT.write(writer, element);
  }

  public static Writer asWriter(Appendable appendable) {
    // Writers are returned unchanged, so closing or flushing the result then acts on the caller's
    // own writer.
    return (Writer)(appendable instanceof Writer ? (Writer)appendable : new AppendableWriter(appendable));
  }

  /**
   * flush and close do nothing, so the wrapped Appendable is never flushed or closed through this
   * writer.
   */
  private static final class AppendableWriter extends Writer {
    private final Appendable target;
    private final JsonElementIo.AppendableWriter.CharArrayBuffer buffer = new JsonElementIo.AppendableWriter.CharArrayBuffer();

    AppendableWriter(Appendable target) {
      this.target = target;
    }

    public void write(char[] chars, int offset, int length) throws IOException {
      // Reusing one CharSequence view hands the caller's array to append without building a String
      // per call.
      this.buffer.assign(chars);
      // Appendable.append takes an end index, not a length, so offset 4 and length 3 become the
      // range 4 to 7.
      this.target.append(this.buffer, offset, length + offset);
    }

    public void flush() {
    }

    public void close() {
    }

    public Writer append(CharSequence sequence) throws IOException {
      this.target.append(sequence);
      return this;
    }

    public void write(int c) throws IOException {
      this.target.append((char)c);
    }

    public Writer append(CharSequence sequence, int start, int end) throws IOException {
      this.target.append(sequence, start, end);
      return this;
    }

    public void write(String str, int offset, int length) throws IOException {
      Objects.requireNonNull(str);
      this.target.append(str, offset, length + offset);
    }

    // Reusable CharSequence view over the most recently written char array
    private static class CharArrayBuffer implements CharSequence {
      private char[] chars;
      private String cachedString;

      void assign(char[] chars) {
        this.chars = chars;
        this.cachedString = null;
      }

      public char charAt(int index) {
        return this.chars[index];
      }

      public int length() {
        // Reports the whole array's length, not just the slice being written; append is given
        // explicit start and end bounds.
        return this.chars.length;
      }

      public CharSequence subSequence(int start, int end) {
        return new String(this.chars, start, end - start);
      }

      public String toString() {
        if (this.cachedString == null) {
          // The String is built at most once per assigned array; assign clears it so a new array
          // is never shown as stale text.
          this.cachedString = new String(this.chars);
        }

        return this.cachedString;
      }
    }
  }
}
