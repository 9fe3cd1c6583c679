package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Class responsible for encoding objects to binary representation.
 */
public class ObjectEncoder {

    private final Map<Class<?>, ValueWriter2<?>> encoders;
    private final Map<Class<?>, Encoder2<?>> valueEncoders;
    private final ValueWriter2<Object> fallbackEncoder;

    ObjectEncoder(Map<Class<?>, ValueWriter2<?>> encoders, Map<Class<?>, Encoder2<?>> valueEncoders,
                  ValueWriter2<Object> fallbackEncoder) {
        this.encoders = encoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    /**
     * Creates a new builder.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builder for {@link ObjectEncoder}.
     */
    public static final class Builder implements BuilderInterface2<Builder> {
        /**
         * With no fallback set, any type without a registered encoder makes encoding fail with the
         * class name in the message.
         */
        private static final ValueWriter2<Object> DEFAULT_FALLBACK = (o, c) -> {
            throw new EncodingException("Couldn't find encoder for type " + o.getClass().getCanonicalName());
        };

        private final Map<Class<?>, ValueWriter2<?>> encoders = new HashMap<>();
        private final Map<Class<?>, Encoder2<?>> valueEncoders = new HashMap<>();
        private ValueWriter2<Object> fallbackEncoder = DEFAULT_FALLBACK;

        /**
         * The maps are copied, so registrations made on the builder afterwards do not change an
         * encoder already built.
         */
        public ObjectEncoder build() {
            return new ObjectEncoder(
                    new HashMap<>(encoders), new HashMap<>(valueEncoders),
                    fallbackEncoder);
        }

        /**
         * The configurator registers on this builder, which is returned so calls can be chained.
         */
        public Builder configure(Configurator configurator) {
            configurator.configure(this);
            return this;
        }

        /**
         * Registers an encoder for the given type, replacing any value encoder registered for it.
         */
        @Override
        public <U> Builder register(Class<U> type, ValueWriter2<? super U> writer) {
            // Removing the value encoder leaves at most one encoder of either kind per type.
            encoders.put(type, writer);
            valueEncoders.remove(type);
            return this;
        }
    }

    /**
     * Writes an object to a stream, using encoders to serialize it.
     */
    public void encode(Object object, OutputStream output) throws IOException {
        // A new context is made per call, so nothing carries over between encode calls.
        new EncodingContext(output, encoders, valueEncoders, fallbackEncoder).encodeValue(object);
    }

    /**
     * Encodes an object to a byte array.
     */
    public byte[] encodeToBytes(Object object) {
        // ByteArrayOutputStream itself does not throw, so any IOException here comes from the
        // encoders.
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        try {
            encode(object, outStream);
        } catch (IOException e) {
            // errors are ignored; the bytes written so far are returned
        }
        return outStream.toByteArray();
    }
}
