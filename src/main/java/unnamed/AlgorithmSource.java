/*
 * Pairs an encryption source and its options, which the EncryptionConfig superclass handles, with
 * a required algorithm configuration that is fixed after construction and read through a getter.
 */
package unnamed;

import com.zalrenex.maas360.android.encryptionlibrary.sources.Source;

import java.util.Objects;

public class AlgorithmSource extends EncryptionConfig {
    private final AlgorithmConfig algorithmConfig;

    public AlgorithmSource(Source source, SourceOptions sourceOptions, AlgorithmConfig algorithmConfig) {
        super(source, sourceOptions);
        // A null algorithm config throws a NullPointerException with this message, after the
        // superclass constructor has already run, so no instance can hold a null config.
        Objects.requireNonNull(algorithmConfig, "Algorithm config cannot be null");
        this.algorithmConfig = algorithmConfig;
    }

    public AlgorithmConfig getAlgorithmConfig() {
        return algorithmConfig;
    }
}
