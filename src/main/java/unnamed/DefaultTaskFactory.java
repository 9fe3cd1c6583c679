/*
 * Factory that returns a new Sha256DigestMethod for each EncryptionConfig it is given.
 */
package unnamed;

public class DefaultTaskFactory implements AlgorithmConfig {
    @Override
    public Task2 createTask(EncryptionConfig config) {
        return new Sha256DigestMethod(config);
    }
}
