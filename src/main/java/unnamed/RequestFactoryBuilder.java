/*
 * Builds a DigestAlgorithmInfo for a sink and a certificate. create wraps the certificate in a
 * request, and createHandler picks the algorithm and decides which policies to pass. The
 * certificate is then set on the result. The setters return the builder for chaining and change
 * how later calls to create behave.
 */
package unnamed;

public class RequestFactoryBuilder {

    private final Converter converter = new DefaultConverter();

    private DataFetcherFactory keyConverter;

    private Transformer3 algorithmMapper;

    private MapConverter cachePolicy;
    private MapConverter fallbackPolicy;

    private boolean strictMode;

    private OptionalPairSequence signatureAlgorithm;

    public RequestFactoryBuilder(DataFetcherFactory keyConverter, Transformer3 algorithmMapper) {
        this.keyConverter = keyConverter;
        this.algorithmMapper = algorithmMapper;
    }

    private DigestAlgorithmInfo createHandler(StreamSink streamSink, ProcessingRequest request) throws PolicyException3 {
        // Uses signatureAlgorithm when it is non-null; otherwise the algorithm is derived by
        // converting the value taken from the sink.
        CertificateHolderAlgorithm algorithm = signatureAlgorithm != null
                ? keyConverter.build(signatureAlgorithm)
                : keyConverter.build(converter.convert(streamSink.getSink()));

        // Strict mode takes precedence, and neither policy is passed.
        if (strictMode)
            return new DigestAlgorithmInfo(request, streamSink, algorithm.forStrictMode(), algorithmMapper);

        if (cachePolicy != null || fallbackPolicy != null) {
            // When only a fallback is set, a default cache policy is created and stored in the
            // field, so later calls reuse it.
            if (cachePolicy == null)
                cachePolicy = new AttributeTableBuilder();

            return new DigestAlgorithmInfo(request, streamSink, algorithm, algorithmMapper, cachePolicy, fallbackPolicy);
        }

        return new DigestAlgorithmInfo(request, streamSink, algorithm, algorithmMapper, new AttributeTableBuilder(), null);
    }

    public DigestAlgorithmInfo create(StreamSink streamSink, CertificateHolder certificate) throws PolicyException3 {
        final ProcessingRequest request = new ProcessingRequest(new AlgorithmSequence(certificate.toStructure()));

        final DigestAlgorithmInfo validator = createHandler(streamSink, request);
        validator.setCertificate(certificate);

        return validator;
    }

    public RequestFactoryBuilder setStrictMode(boolean strictMode) {
        this.strictMode = strictMode;
        return this;
    }

    public RequestFactoryBuilder setCachePolicy(MapConverter cachePolicy) {
        this.cachePolicy = cachePolicy;
        return this;
    }

}
