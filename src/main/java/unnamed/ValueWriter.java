/*
 * Writes a value with an optional ValueType through StructuredWriter.writeTyped and turns wrapped
 * I/O failures back into IOException; writeObject passes a null type.
 */
package unnamed;

import java.io.IOException;
import java.io.Writer;

public class ValueWriter extends StructuredWriter {
    public ValueWriter(Writer writer) {
        super(writer);
    }

    public void writeValue(Object value, ValueType type) throws IOException {
        try {
            super.writeTyped(new TypedValue(value, type));
        } catch (IoWrapperException e) {
            // the base writer reports I/O failures unchecked; hand them back as IOException
            if (e.getCause() instanceof IOException) {
                throw (IOException) e.getCause();
            } else {
                // Wrapper exceptions with any other cause are rethrown unchanged.
                throw e;
            }
        }
    }

    public void writeObject(Object value) throws IOException {
        this.writeValue(value, (ValueType) null);
    }
}
