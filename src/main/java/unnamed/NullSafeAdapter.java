/*
 * Wraps a delegate TypeAdapter2 so JSON nulls never reach it: on read a NULL token is consumed and
 * returned as null, on write a null value becomes a JSON null, and everything else is forwarded to
 * the delegate.
 */
package unnamed;

import java.io.EOFException;

import javax.annotation.Nullable;

/** Converts {@code null} to {@code null} and non-null to non-null. */
public final class NullSafeAdapter<T> extends TypeAdapter2<T> {
    private final TypeAdapter2<T> delegate;

    public NullSafeAdapter(TypeAdapter2<T> delegate) {
      this.delegate = delegate;
    }

    @Nullable
    @Override public T read(JsonReader2 reader) throws EOFException, JsonDataException {
      if (reader.peek() == JsonReader2.Token.NULL) {
        return reader.nextNull();
      }
      return delegate.read(reader);
    }

    @Override public void write(JsonWriter writer, @Nullable T value) {
      if (value == null) {
        writer.nullValue();
      } else {
        delegate.write(writer, value);
      }
    }

    @Override public String toString() {
      return delegate + ".nullSafe()";
    }
}
