/*
 * Runs one encryption step. It takes the source and the target from the context and fails at once
 * with NullPointerException if either is null. It then has the context's algorithm config build a
 * processor, which processes the source into the target.
 */
package unnamed;

import com.zalrenex.maas360.android.encryptionlibrary.sources.Source;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Objects;

public class SourceEncryptionStep extends EncryptionStep {
    @Override
    public void execute(AlgorithmSource context) throws IOException, NoSuchAlgorithmException, InvalidKeySpecException {

        Source source = context.getSource();
        ByteOutput target = context.getTarget();
        Objects.requireNonNull(source, "source is null");
        Objects.requireNonNull(target, "target is null");

        context.getAlgorithmConfig().createProcessor(context).process(source, target);
    }
}
