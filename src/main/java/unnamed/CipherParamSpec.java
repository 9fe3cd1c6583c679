/*
 * Holds an initialization vector and optional additional authenticated data as cipher parameters;
 * the one-argument constructor passes null for the additional data.
 */
package unnamed;

import java.security.spec.AlgorithmParameterSpec;

/**
 * Cipher parameter spec.
 */
public class CipherParamSpec implements AlgorithmParameterSpec {

    private final byte[] iv;

    private final byte[] aad;

    public CipherParamSpec(byte[] iv) {
        this(iv, null);
    }

    public CipherParamSpec(byte[] iv, byte[] aad) {
        this.iv = ArrayUtils4.copyOf(iv);
        this.aad = ArrayUtils4.copyOf(aad);
    }

}
