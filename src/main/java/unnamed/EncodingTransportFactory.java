/*
 * Creates EncodedRequest objects for an event name, encoding and payload transformation. Encodings
 * outside the set given to the constructor are rejected. The serializer and transformer passed in
 * at construction are shared by every request it creates.
 */
package unnamed;

import java.util.Set;

final class EncodingTransportFactory implements RequestFactory {
    private final Set<Encoding> supportedEncodings;
    private final TransportContext serializer;
    private final MessageListener transformer;

    EncodingTransportFactory(Set<Encoding> supportedEncodings,
                             TransportContext serializer,
                             MessageListener transformer) {
        this.supportedEncodings = supportedEncodings;
        this.serializer = serializer;
        this.transformer = transformer;
    }

    @Override
    public <T> ResultListenable<T> createRequest(String eventName,
                                                 Class<T> payloadType,
                                                 Encoding encoding,
                                                 Transformer6<T, byte[]> transformation) {
        // The check runs before anything is built, so an unsupported encoding throws
        // IllegalArgumentException naming both the encoding and the accepted set, and no request
        // is created.
        if (!supportedEncodings.contains(encoding)) {
            throw new IllegalArgumentException(
                    String.format(
                            "%s is not supported byt this factory. " + "Supported encodings are: %s.",
                            encoding, supportedEncodings));
        }
        return new EncodedRequest<>(serializer, eventName, encoding, transformation, transformer);
    }
}
