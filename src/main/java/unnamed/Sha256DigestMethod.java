/*
 * SHA-256 digest task that hashes a Source and passes the digest bytes to a consumer. It uses the
 * config's native crypto when enabled and the JDK MessageDigest otherwise. verify recomputes the
 * digest and compares it byte for byte with bytes read from an expected source.
 */
package unnamed;

import com.zalrenex.maas360.android.encryptionlibrary.sources.Source;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

public class Sha256DigestMethod extends Task2 {
    public Sha256DigestMethod(EncryptionConfig encryptionConfig) {
        super(encryptionConfig);
    }

    @Override // unnamed.Task2
    public boolean verify(Source source, Source expectedSource) throws IOException, NoSuchAlgorithmException {
        DigestCollector digestCollector = new DigestCollector();
        computeDigest(source, digestCollector);
        digestCollector.finish();
        // Reads the expected source up to Integer.MAX_VALUE bytes; it matches only if those bytes
        // equal the raw digest exactly, with no extra bytes.
        byte[] expected = expectedSource.readNBytes(Integer.MAX_VALUE);
        return Arrays.equals(digestCollector.toByteArray(), expected);
    }

    @Override // unnamed.Task2
    public void computeDigest(Source source, SourceOptions sourceOptions) throws IOException, NoSuchAlgorithmException {
        byte[] computeDigestSha256;
        if (getConfig().isNativeDigestEnabled()) {
            computeDigestSha256 = getConfig().getNativeCrypto().computeDigestSha256(source);
        } else {
            byte[] buffer = new byte[8192];
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            int read = 0;
            // Reads 8 KB blocks until the source returns -1; a read of 0 adds nothing and the loop
            // continues.
            while (read != -1) {
                read = source.read(buffer);
                if (read > 0) {
                    messageDigest.update(buffer, 0, read);
                }
            }
            computeDigestSha256 = messageDigest.digest();
        }
        sourceOptions.accept(computeDigestSha256);
    }

    @Override // unnamed.Task2
    public Task2.Algorithm getAlgorithm() {
        return Task2.Algorithm.SHA_256;
    }
}
