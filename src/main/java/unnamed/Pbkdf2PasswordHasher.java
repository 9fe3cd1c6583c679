/*
 * Stores and checks password hashes for the PBKDF2_HMAC_SHA_256 algorithm. writeHash reads the
 * password from a Source, derives a hash with a generated salt, and writes a record of hash
 * length, hash bytes, salt length and salt bytes. verify reads that record back in the same order,
 * derives the hash again from the candidate password with the stored salt and the same config, and
 * compares the bytes.
 */
package unnamed;

import com.zalrenex.maas360.android.encryptionlibrary.sources.Source;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;

public class Pbkdf2PasswordHasher extends Task2 {

    public Pbkdf2PasswordHasher(EncryptionConfig config) {
        super(config);
    }

    @Override
    public boolean verify(Source inputSource, Source hashSource) throws IOException, NoSuchAlgorithmException, InvalidKeySpecException {

        // Each length prefix must be read before its bytes, in the same order writeHash wrote
        // them.
        byte[] hash = hashSource.readNBytes(hashSource.readInt());

        byte[] salt = hashSource.readNBytes(hashSource.readInt());

        // Both methods decode the password as UTF-8, so the same input bytes always give the same
        // string on either side.
        String password = new String(inputSource.readNBytes(Integer.MAX_VALUE), StandardCharsets.UTF_8);

        PasswordKeyGenerator generator = new PasswordKeyGenerator(password, salt);

        byte[] inputHash = generator.process(getConfig());

        return Arrays.equals(inputHash, hash);
    }

    @Override
    public void writeHash(Source sourceOptions, SourceOptions sourceOptions1) throws IOException, NoSuchAlgorithmException, InvalidKeySpecException {
        // No salt is passed here; the generator supplies its own, and getSalt is read after
        // process so that exact salt is stored with the hash.
        PasswordKeyGenerator generator = new PasswordKeyGenerator(new String(sourceOptions.readNBytes(Integer.MAX_VALUE), StandardCharsets.UTF_8));

        byte[] hash = generator.process(getConfig());

        byte[] salt = generator.getSalt();

        sourceOptions1.writeInt(hash.length);

        sourceOptions1.write(hash);

        sourceOptions1.writeInt(salt.length);

        sourceOptions1.write(salt);

    }

    @Override
    public HashAlgorithm getAlgorithm() {
        return HashAlgorithm.PBKDF2_HMAC_SHA_256;
    }
}
