/*
 * TaskFactory whose create returns a new Pbkdf2PasswordHasher built from the given config.
 */
package unnamed;

public class SessionFactory2 implements TaskFactory {

    @Override
    public Task2 create(EncryptionConfig encryptionConfig) {
        return new Pbkdf2PasswordHasher(encryptionConfig);
    }
}
