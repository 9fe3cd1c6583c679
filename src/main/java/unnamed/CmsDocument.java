/*
 * Parses a content-info structure into a signed-content view. The constructor reads the embedded
 * structure and keeps its optional issuer, digest algorithm and extensions. It builds the entries
 * by passing the extension bytes through a decrypting stream. The stream and byte-array
 * constructors only parse their input and delegate to the main constructor.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public class CmsDocument {

    ContentInfo2 contentInfo;

    private ObjectHolder certificateInfo;

    private OptionalPairSequence digestAlgorithm;

    CertificateEntries content;

    private m7 signerInfo;

    public CmsDocument(ContentInfo2 contentInfo) throws CmsException {
        this.contentInfo = contentInfo;

        // Cast and argument failures raised while reading the nested structures are both rewrapped
        // as CmsException, so callers see a single exception type for malformed content.
        try {
            final ProfileSignature signature = ProfileSignature.fromObject(contentInfo.getContent());

            // certificateInfo stays null when the structure carries no issuer.
            if (signature.getIssuer() != null) {
                certificateInfo = new ObjectHolder(signature.getIssuer());
            }

            final m7 certificates = signature.getSubject();
            final Pkcs7Sequence info = signature.getAlgorithm();

            digestAlgorithm = info.getDigest();

            final DataSource source = new DataSource(info.getExtension().getBytes());
            final CertificateStreams.DecryptingStream decrypting = new CertificateStreams.DecryptingStream(digestAlgorithm, info.getDigestAlgorithm(), source);

            this.content = CertificateStreams.buildEntries(certificates, digestAlgorithm, decrypting);
            this.signerInfo = signature.getExtensions();
        } catch (ClassCastException cause) {
            throw new CmsException("Malformed content.", cause);
        } catch (IllegalArgumentException cause) {
            throw new CmsException("Malformed content.", cause);
        }
    }

    /**
     * Returns the encoding of the structure that was passed in, not anything rebuilt from the
     * parsed fields.
     */
    public byte[] encode() throws IOException {
        return contentInfo.getEncoded();
    }

    public CertificateEntries getContent() {
        return content;
    }

    public ContentInfo2 getContentInfo() {
        return contentInfo;
    }

    public CmsDocument(InputStream stream) throws CmsException {
        this(CmsSignerUtils.readContentInfo(stream));
    }

    public CmsDocument(byte[] data) throws CmsException {
        this(CmsSignerUtils.parseContentInfo(data));
    }

}
