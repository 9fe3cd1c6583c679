/*
 * Writes and reads a framed format for encrypted data and digests. Each frame starts with four
 * magic bytes, then a version byte that must be 1, then one byte holding the ordinal of the cipher
 * or digest enum constant, followed by the output of the operation that constant selects.
 * Encryption and digest writing emit the header and then hand the rest of the stream to the
 * operation built from the caller's configuration. Decryption reads frames back to back. Digest
 * checking falls back to an unframed SHA-256 digest when the magic bytes do not match. Because
 * only ordinals are stored, reordering either enum breaks data already written.
 */
package unnamed;

import com.zalrenex.maas360.android.encryptionlibrary.sources.Base64StringSource;
import com.zalrenex.maas360.android.encryptionlibrary.sources.Source;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Objects;

public class EncryptedStreamFormat extends CryptoFormatBase {

        /**
         * The header writers and checkers both read these arrays, so each must keep exactly four
         * bytes, the count that readFully requests.
         */
        public static byte[] encMagic = new byte[]{0x7F, 'E', 'N', 'C'};

        public static byte[] hdrMagic = new byte[]{0x7F, 'H', 'S', 'H'};


        @Override
        public void encryptAll(final AlgorithmSource source) throws IOException, NoSuchAlgorithmException, InvalidKeySpecException {
            final Source src = source.getSource();
            final SourceOptions dst = source.getTarget();
            Objects.requireNonNull(src, "source is null");
            Objects.requireNonNull(dst, "target is null");

            Task2 strategy =
                    source.getAlgorithmConfig()
                            .create(source);

            // The header goes out before any digest bytes so that matchesDigest can read the
            // algorithm back first.
            writeDigestHeader(dst, strategy);
            strategy.digest(src, dst);
        }

        @Override
        public boolean matchesDigest(final DigestCheckParams policyCallbackArgs)
                throws IOException, NoSuchAlgorithmException, InvalidKeySpecException {
            final Source source = policyCallbackArgs.getSource();
            Objects.requireNonNull(source, "source is null");
            Objects.requireNonNull(policyCallbackArgs.getDigest(), "base64Source is null");

            final Base64StringSource digestSrc =
                    new Base64StringSource(policyCallbackArgs.getDigest());

            // Only a magic mismatch or a read failure in the first four bytes reaches the catch
            // below. A bad version or algorithm byte escapes as a plain IOException.
            try {
                verifyDigestHeader(digestSrc);

                checkDigestVersion(digestSrc);

                final Task2.DigestAlgorithm algoType = readAlgorithmType(digestSrc);

                return policyCallbackArgs.getTask(algoType).verify(source, digestSrc);
            } catch (DigestHeaderException ex) {
                // no digest header: check the whole value as a SHA-256 digest
                final Base64StringSource noHeaderBaseDigestSrc =
                        new Base64StringSource(policyCallbackArgs.getDigest());
                // A new source is built because the failed header check already consumed bytes
                // from the first one; this one reads the whole value from its start.
                return policyCallbackArgs
                        .getTask(Task2.DigestAlgorithm.SHA_256)
                        .verify(source, noHeaderBaseDigestSrc);
            }
        }

        @Override
        public void encryptToStream(final EncryptionKeyParams aesSource) throws Exception {
            final Source src = aesSource.getSource();

            final EncryptionOperation encryptor =
                    aesSource
                            .getCipherConfig()
                            .create(aesSource);

            final SourceOptions dst = aesSource.getTarget();
            Objects.requireNonNull(src, "source is null");
            Objects.requireNonNull(dst, "target is null");

            // The header is written before the ciphertext so that decryptChunk can pick the cipher
            // before reading any encrypted bytes.
            writeEncHeader(dst, encryptor);

            encryptor.encrypt(src, dst);
        }

        @Override
        public void decryptAll(final EncryptedSource cipherSource) throws Exception {
            final Source src = cipherSource.getSource();
            final SourceOptions dst = cipherSource.getTarget();
            Objects.requireNonNull(src, "source is null");
            Objects.requireNonNull(dst, "target is null");

            // Each pass handles one frame. Reading a byte and pushing it back tests for end of
            // input without losing data, so an empty source, or one that ends right after a frame,
            // returns normally.
            do {
                final int b = src.read();

                if (b == -1) {
                    return;
                }

                src.unread(b);

                // Another frame is attempted only if cipherSource.isEncrypted() reports true after
                // this chunk.
                decryptChunk(src, dst, cipherSource);

            } while (cipherSource.isEncrypted());
        }

        private void decryptChunk(
                final Source encSrc,
                final SourceOptions plainDst,
                final EncryptedSource cipherSource)
                throws Exception {
            // The header parts are read in the order writeEncHeader wrote them: magic, version,
            // cipher byte.
            verifyEncHeader(encSrc);
            checkEncVersion(encSrc);
            final EncryptionOperation.Algorithm cipherType = readCipherType(encSrc);

            cipherSource.getCipherConfig().create(cipherType, cipherSource).decrypt(encSrc, plainDst);
        }

        Task2.DigestAlgorithm readAlgorithmType(final Source src) throws IOException {
            // Any value outside 0 to the enum's last ordinal is rejected. For example, with three
            // constants, byte 3 throws and byte 2 selects the last one.
            final int algo = src.readUnsignedByte();

            if (algo < 0 || algo >= Task2.DigestAlgorithm.values().length) {
                throw new IOException("Invalid algorithm type: got " + algo);
            }

            return Task2.DigestAlgorithm.values()[algo];
        }

        EncryptionOperation.Algorithm readCipherType(final Source src) throws IOException {
            final int cipherType = src.readUnsignedByte();

            if (cipherType < 0 || cipherType >= EncryptionOperation.Algorithm.values().length) {
                throw new IOException("Invalid cipher type: got " + cipherType);
            }

            return EncryptionOperation.Algorithm.values()[cipherType];
        }

        void verifyDigestHeader(final Source src) throws DigestHeaderException {
            try {
                // A mismatch is thrown as IOException so that the catch below wraps it the same
                // way as a read failure, giving callers one DigestHeaderException type for both.
                final byte[] versionHeader = src.readFully(4);
                for (int index = 0; index < versionHeader.length; index++) {
                    if (versionHeader[index] != hdrMagic[index]) {
                        throw new IOException(
                                "Invalid header: got "
                                        + versionHeader[index]
                                        + ", expected "
                                        + hdrMagic[index]);
                    }
                }
            } catch (IOException ex) {
                throw new DigestHeaderException(ex);
            }
        }

        void checkDigestVersion(final Source src) throws IOException {
            final int digestVersion = src.readUnsignedByte();

            // Only version 1 is accepted; a frame with any other version is refused rather than
            // parsed.
            if (digestVersion != 1) {
                throw new IOException("Invalid digest version: got " + digestVersion + ", expected 1");
            }
        }

        void verifyEncHeader(final Source src) throws EncHeaderException {
            try {
                final byte[] versionHeader = src.readFully(4);
                for (int index = 0; index < versionHeader.length; index++) {
                    if (versionHeader[index] != encMagic[index]) {
                        throw new IOException(
                                "Invalid header: got "
                                        + versionHeader[index]
                                        + ", expected "
                                        + encMagic[index]);
                    }
                }
            } catch (IOException ex) {
                // The failure is wrapped in its own subtype so callers can tell a bad header apart
                // from other IOExceptions during decryption.
                throw new EncHeaderException(ex);
            }
        }

        void checkEncVersion(final Source src) throws IOException {
            final int encVersion = src.readUnsignedByte();

            if (encVersion != 1) {
                throw new IOException("Invalid encryption version: got " + encVersion + ", expected 1");
            }
        }

        void writeEncHeader(final SourceOptions stream, final EncryptionOperation operation)
                throws IOException {
            stream.write(encMagic);
            stream.writeByte(1);
            // The enum ordinal is written as one byte, matching what readCipherType reads back.
            stream.writeByte(operation.getAlgorithm().ordinal());
        }

        void writeDigestHeader(final SourceOptions stream, final Task2 task) throws IOException {
            stream.write(hdrMagic);
            stream.writeByte(1);
            stream.writeByte(task.getAlgorithm().ordinal());
        }

        /**
         * Signals a missing or wrong digest magic; matchesDigest catches it to switch to the
         * unframed SHA-256 check.
         */
        public static class DigestHeaderException extends IOException {

            public DigestHeaderException(Throwable cause) {
                super(cause);
            }

        }

        public static class EncHeaderException extends IOException {

            public EncHeaderException(Throwable cause) {
                super(cause);
            }

        }

    }
