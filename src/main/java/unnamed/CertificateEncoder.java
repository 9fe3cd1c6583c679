package unnamed;

import java.io.IOException;

/**
 * The class is responsible for encoding {@link EncodedPairSequence}
 */
public class CertificateEncoder {
	
	private EncodedPairSequence certificate;
	
	/**
	 * @param certificate {@link EncodedPairSequence} that should be encoded
	 */
	public CertificateEncoder(EncodedPairSequence certificate) {
		// Stored as given; encoding happens only when encode is called.
		this.certificate = certificate;
	}
	
	/**
	 * Encodes certificate into byte[]
	 * @return byte[] as result of encoding
	 * @throws IOException if encoding fails
	 */
	public byte[] encode() throws IOException {
		// Any IOException from getEncoded reaches the caller unchanged.
		return certificate.getEncoded();
	}
	
	
}
