/*
 * A thin wrapper that obtains a DigestAlgorithmInfo from a StreamSink and a certificate holder by
 * delegating to the single RequestFactoryBuilder created in its constructor. Both setters return
 * this, so configuration can be chained before a token is acquired.
 */
package unnamed;

import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;

public class TokenClient {

    private RequestFactoryBuilder engine;

    public TokenClient(DataFetcherFactory dataFetcherFactory)
    {
        // The default Transformer3 is a new AlgorithmNameMapper.
        this(dataFetcherFactory, new AlgorithmNameMapper());
    }

    public TokenClient(DataFetcherFactory dataFetcherFactory, Transformer3 transformer3)
    {
        this.engine = new RequestFactoryBuilder(dataFetcherFactory, transformer3);
    }

    public DigestAlgorithmInfo acquireToken(StreamSink streamSink, CertificateHolder certificateHolder) throws PolicyException3 {
        return engine.create(streamSink, certificateHolder);
    }

    public DigestAlgorithmInfo acquireTokenWithCertificate(StreamSink streamSink, X509Certificate x509Certificate) throws CertificateEncodingException, PolicyException3
    {
        // The raw certificate is wrapped in a CertificateCredential, then follows the same path as
        // acquireToken.
        return acquireToken(streamSink, new CertificateCredential(x509Certificate));
    }

    public TokenClient setValidation(boolean beStrictToValidateade) {
        this.engine.setStrictMode(beStrictToValidateade);

        return this;
    }

    public TokenClient setListener(MapConverter mapToFileTransformer) {
        this.engine.setCachePolicy(mapToFileTransformer);
        return this;
    }
}
