/*
 * Implements BaseSigner by passing each algorithm name to the matching JCA getInstance factory,
 * which picks the most preferred registered provider that supports it. Nothing is cached or
 * configured here: every call returns a new, uninitialized engine that the caller must init. A
 * name that no provider supports surfaces as the declared checked exception.
 */
package unnamed;

import java.security.AlgorithmParameterGenerator;
import java.security.AlgorithmParameters;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Signature;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;

public class CryptoFactory implements BaseSigner {
    
    @Override
    public MessageDigest createMessageDigest(String algorithm) throws NoSuchAlgorithmException {
        return MessageDigest.getInstance(algorithm);
    }
    
    @Override
    public Cipher createCipher(String algorithm) throws NoSuchAlgorithmException, NoSuchPaddingException {
        // The argument may be a full transformation such as AES/CBC/PKCS5Padding. An unsupported
        // padding part gives NoSuchPaddingException rather than NoSuchAlgorithmException.
        return Cipher.getInstance(algorithm);
    }
    
    @Override
    public KeyAgreement createKeyAgreement(String algorithm) throws NoSuchAlgorithmException {
        return KeyAgreement.getInstance(algorithm);
    }
    
    @Override
    public AlgorithmParameterGenerator createAlgorithmParameterGenerator(String algorithm) throws NoSuchAlgorithmException {
        return AlgorithmParameterGenerator.getInstance(algorithm);
    }
    
    @Override
    public CertificateFactory createCertificateFactory(String algorithm) throws CertificateException {
        // Takes a certificate type such as X.509 and reports an unknown type as
        // CertificateException.
        return CertificateFactory.getInstance(algorithm);
    }
    
    @Override
    public Signature createSignature(String algorithm) throws NoSuchAlgorithmException {
        return Signature.getInstance(algorithm);
    }
    
    @Override
    public KeyFactory createKeyFactory(String algorithm) throws NoSuchAlgorithmException {
        return KeyFactory.getInstance(algorithm);
    }
    
    @Override
    public KeyPairGenerator createKeyPairGenerator(String algorithm) throws NoSuchAlgorithmException {
        return KeyPairGenerator.getInstance(algorithm);
    }
    
    @Override
    public KeyGenerator createKeyGenerator(String algorithm) throws NoSuchAlgorithmException {
        // KeyGenerator makes symmetric secret keys, while KeyPairGenerator above makes
        // public/private key pairs.
        return KeyGenerator.getInstance(algorithm);
    }
    
    @Override
    public AlgorithmParameters createAlgorithmParameters(String algorithm) throws NoSuchAlgorithmException {
        return AlgorithmParameters.getInstance(algorithm);
    }
}
