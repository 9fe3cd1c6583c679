/*
 * Builds hashing sessions whose output stream feeds each written byte into a MessageDigest and
 * returns the hash on request. createHasher returns a factory whose build method asks the current
 * DigestHelper for a digest of the requested algorithm and wraps it in a DigestSink. withAlgorithm
 * swaps that helper, and build reads the field each time it runs, so the swap also affects
 * factories returned earlier.
 */
package unnamed;

import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

public class DigestFactory {

    private DigestHelper provider;

    public DigestFactory() {
        provider = new DigestHelper(new CryptoFactory());
    }

    public DataFetcherFactory createHasher() {

        return new DataFetcherFactory() {

            @Override
            public DigestSession build(final OptionalPairSequence s) throws PolicyException3 {
                final DigestSink digestingSink;

                try {
                    MessageDigest digest = provider.createMessageDigest(s);
                    digestingSink = new DigestSink(digest);
                } catch (GeneralSecurityException e) {
                    // A setup failure becomes a PolicyException3 that keeps the original exception
                    // as its cause, and no session is returned.
                    throw new PolicyException3("exception on setup: " + e, e);
                }

                return new DigestSession() {

                    @Override
                    public OptionalPairSequence getAlgorithm() {
                        return s;
                    }

                    @Override
                    public OutputStream getOutputStream() {
                        return digestingSink;
                    }

                    @Override
                    public byte[] getDigest() {
                        // MessageDigest.digest finishes the hash and resets the digest, so a
                        // second call with no new writes returns the hash of empty input.
                        return digestingSink.digest();
                    }
                };
            }
        };
    }

    public DigestFactory withAlgorithm(String algorithm) {
        this.provider = new DigestHelper(new CryptoProviderFactory(algorithm));
        return this;
    }

    /**
     * flush and close keep OutputStream's inherited behaviour, so closing the stream neither
     * finishes nor resets the digest.
     */
    private static class DigestSink extends OutputStream {

        private MessageDigest digest;

        DigestSink(MessageDigest digest) {
            this.digest = digest;
        }

        byte[] digest() {
            return this.digest.digest();
        }

        @Override
        public void write(int b) {
            // Only the low eight bits of b are hashed, as the OutputStream contract requires; for
            // example, 0x1FF is fed in as the byte 0xFF.
            this.digest.update((byte) b);
        }

        @Override
        public void write(byte[] b) {
            this.digest.update(b);
        }

        @Override
        public void write(byte[] b, int off, int len) {
            this.digest.update(b, off, len);
        }
    }
}
