/*
 * KeyPairGeneratorSpi base for EC and RSA keys that accepts only a KeyDerivationSpec whose secret
 * key type matches the generator's own KeyType. initialize stores that spec. submitKeyPair later
 * uses it with a KeyHelper result to derive the public key and wrap it in a PivPrivateKey. It then
 * queues the outcome. The nested subclasses only fix the key type.
 */
package unnamed;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPair;
import java.security.KeyPairGeneratorSpi;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.util.concurrent.BlockingQueue;

import javax.annotation.Nullable;

/**
 * An implementation of {@link java.security.KeyPairGeneratorSpi} that only accepts
 * a {@link KeyDerivationSpec} of its own key type.
 */
abstract class PivKeyPairGenerator extends KeyPairGeneratorSpi {

    private final Consumer2<Consumer2<Result<KeyHelper, Exception>>> pendingKeys;
    private final KeyType keyAlgorithm;
    /**
     * This stays null until initialize receives a KeyDerivationSpec; submitKeyPair reads its
     * fields, so initialize must run first.
     */
    @Nullable
    KeyDerivationSpec parameterSpec;

    PivKeyPairGenerator(
            Consumer2<Consumer2<Result<KeyHelper, Exception>>> pendingKeys,
            KeyType keyAlgorithm) {
        this.pendingKeys = pendingKeys;
        this.keyAlgorithm = keyAlgorithm;
    }

    @Override
    public KeyPair generateKeyPair() {
        throw new IllegalStateException("KeyPairGenerator not initialized!");
    }

    @Override
    public void initialize(AlgorithmParameterSpec params, SecureRandom random)
            throws InvalidAlgorithmParameterException {
        // Any other spec type is rejected, and so is null, since instanceof is false for it.
        if (params instanceof KeyDerivationSpec) {
            parameterSpec = (KeyDerivationSpec) params;
        } else {
            throw new InvalidAlgorithmParameterException(
                    "Must be instance of PivAlgorithmParameterSpec");
        }

        // The spec's key type must equal the one fixed by the subclass; for example, an RSA spec
        // given to EcKeyPairGenerator is rejected.
        if (parameterSpec
                .secretKey
                .keyAlgoSpec
                .keyType != keyAlgorithm) {
            throw new InvalidAlgorithmParameterException("Invalid key algorithm for this KeyPairGenerator");
        }
    }

    public static void submitKeyPair(PivKeyPairGenerator generator,
            BlockingQueue<Result<KeyPair, Exception>> callbackQueue,
            Result<KeyHelper, Exception> keyHelperResult) {
        // The KeyHelper result is unwrapped with getOrThrow inside the callable, so its failure
        // becomes the callable's exception. The same cipher, kdfConfig and salt feed both keys.
        Result<KeyPair, Exception> result = Result.fromCallable(() -> {
            KeyHelper keyHelper = keyHelperResult.getOrThrow();
            PublicKey publicKey = keyHelper.generatePublicKey(
                    generator.parameterSpec.cipher, generator.parameterSpec.secretKey,
                    generator.parameterSpec.kdfConfig, generator.parameterSpec.salt);
            PivPrivateKey privateKey = PivPrivateKey.create(
                    publicKey, generator.parameterSpec.cipher, generator.parameterSpec.kdfConfig,
                    generator.parameterSpec.salt, generator.parameterSpec.password);
            return new KeyPair(publicKey, privateKey);
        });
        // The result goes back through the queue; add throws if a bounded queue is full.
        callbackQueue.add(result);
    }

    @Override
    public void initialize(int keySize, SecureRandom random) {
        // Size-only initialization is refused; callers must pass a KeyDerivationSpec instead.
        throw new IllegalArgumentException("Initialize with PivAlgorithmParameterSpec!");
    }

    /**
     * An implementation of {@link PivKeyPairGenerator} for EC keys.
     */
    public static class EcKeyPairGenerator extends PivKeyPairGenerator {
        EcKeyPairGenerator(
                Consumer2<Consumer2<Result<KeyHelper, Exception>>> pendingKeys

        ) {
            super(pendingKeys, KeyType.EC);
        }
    }

    /**
     * An implementation of {@link PivKeyPairGenerator} for RSA keys.
     */
    public static class RsaKeyPairGenerator extends PivKeyPairGenerator {
        RsaKeyPairGenerator(
                Consumer2<Consumer2<Result<KeyHelper, Exception>>> pendingKeys) {
            super(pendingKeys, KeyType.RSA);
        }
    }
}
