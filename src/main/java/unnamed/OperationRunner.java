/*
 * Dispatches verify, copy, move and delete requests through one lazily created shared instance.
 * Each method checks that the request object and its required source, target or compare source are
 * non-null, failing with a NullPointerException that carries a message if not. It then hands the
 * whole request to the verifier or operation that the request itself supplies. The runner holds no
 * other state.
 */
package unnamed;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Objects;

/**
 * Class that can forward the operations like verify or copy to correct implementation.
 */
public class OperationRunner {
    /**
     * volatile makes a fully constructed instance visible to threads that read it outside the
     * synchronized block.
     */
    private volatile static OperationRunner instance;

    private OperationRunner() {
    }

    public static OperationRunner getInstance() {
        // Double-checked locking: the unsynchronized check avoids locking once the instance
        // exists, and the second check stops two threads that both saw null from each creating
        // one.
        if (instance == null) { // first check
            synchronized (OperationRunner.class) {
                if (instance == null) { // second check
                    instance = new OperationRunner();
                }
            }
        }
        return instance;
    }

    public boolean verify(VerifyParams params)
            throws IOException, NoSuchAlgorithmException, InvalidKeySpecException {
        Objects.requireNonNull(params, "Params cannot be null");
        Objects.requireNonNull(params.getSource(), "Source cannot be null");
        // verify needs a compare source instead of the target that copy, move and delete require.
        Objects.requireNonNull(params.getCompareSource(), "Compare source cannot be null");

        final OperationVerifier verifier = params.getVerifier();
        // The request chooses its own verifier, so the runner adds only the null checks.
        return verifier.verify(params);
    }


    public void copy(AlgorithmSource params)
            throws IOException, NoSuchAlgorithmException, InvalidKeySpecException {
        Objects.requireNonNull(params, "Params cannot be null");
        Objects.requireNonNull(params.getSource(), "Source cannot be null");
        Objects.requireNonNull(params.getTarget(), "Target cannot be null");

        final OperationRunnable operationRunnable = params.getOperation();
        operationRunnable.copy(params);
    }

    public void move(EncryptedSource params) throws Exception {
        Objects.requireNonNull(params, "Params cannot be null");
        Objects.requireNonNull(params.getSource(), "Source cannot be null");
        Objects.requireNonNull(params.getTarget(), "Target cannot be null");

        final OperationRunnable operationRunnable = params.getOperation();
        operationRunnable.move(params);
    }

    public void delete(EncryptionKeyParams params) throws Exception {
        Objects.requireNonNull(params, "Params cannot be null");
        Objects.requireNonNull(params.getSource(), "Source cannot be null");
        Objects.requireNonNull(params.getTarget(), "Target cannot be null");

        final OperationRunnable operationRunnable = params.getOperation();
        operationRunnable.delete(params);
    }
}
