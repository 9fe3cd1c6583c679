/*
 * Implements BaseSigner by creating each kind of JCA engine object through the standard
 * getInstance(algorithm, provider) lookup. The kinds covered are ciphers, digests, signatures, key
 * factories and generators, key agreement, algorithm parameters and certificate factories. Every
 * method forwards its algorithm string together with providerName, so instances hold no state but
 * that name. Lookup failures surface as the checked exceptions the JCA declares, with
 * NoSuchProviderException when no provider of that name is registered.
 */
package unnamed;

import java.security.AlgorithmParameterGenerator;
import java.security.AlgorithmParameters;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Signature;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;

public class CryptoProviderFactory
  implements BaseSigner
{
  /**
   * Passed to every getInstance call; the provider is looked up by this name on each call, so it
   * must be registered before the first lookup rather than before construction.
   */
  protected final String providerName;

  /**
   * A null or empty name makes each getInstance call throw IllegalArgumentException.
   */
  public CryptoProviderFactory(String paramString)
  {
    this.providerName = paramString;
  }

  @Override
  public AlgorithmParameterGenerator getAlgorithmParameterGenerator(String paramString)
    throws NoSuchAlgorithmException, NoSuchProviderException
  {
    return AlgorithmParameterGenerator.getInstance(paramString, this.providerName);
  }

  @Override
  public AlgorithmParameters getAlgorithmParameters(String paramString)
    throws NoSuchAlgorithmException, NoSuchProviderException
  {
    return AlgorithmParameters.getInstance(paramString, this.providerName);
  }

  @Override
  public Cipher getCipher(String paramString)
    throws NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException
  {
    // The argument may be a full transformation such as AES/GCM/NoPadding, which is why
    // NoSuchPaddingException can also be thrown.
    return Cipher.getInstance(paramString, this.providerName);
  }

  @Override
  public CertificateFactory getCertificateFactory(String paramString)
    throws NoSuchProviderException, CertificateException
  {
    // CertificateFactory reports an unknown type as CertificateException rather than
    // NoSuchAlgorithmException.
    return CertificateFactory.getInstance(paramString, this.providerName);
  }

  @Override
  public KeyAgreement getKeyAgreement(String paramString)
    throws NoSuchAlgorithmException, NoSuchProviderException
  {
    return KeyAgreement.getInstance(paramString, this.providerName);
  }

  @Override
  public KeyFactory getKeyFactory(String paramString)
    throws NoSuchAlgorithmException, NoSuchProviderException
  {
    return KeyFactory.getInstance(paramString, this.providerName);
  }

  @Override
  public KeyGenerator getKeyGenerator(String paramString)
    throws NoSuchAlgorithmException, NoSuchProviderException
  {
    return KeyGenerator.getInstance(paramString, this.providerName);
  }

  @Override
  public KeyPairGenerator getKeyPairGenerator(String paramString)
    throws NoSuchAlgorithmException, NoSuchProviderException
  {
    return KeyPairGenerator.getInstance(paramString, this.providerName);
  }

  @Override
  public MessageDigest getMessageDigest(String paramString)
    throws NoSuchAlgorithmException, NoSuchProviderException
  {
    return MessageDigest.getInstance(paramString, this.providerName);
  }

  @Override
  public Signature getSignature(String paramString)
    throws NoSuchAlgorithmException, NoSuchProviderException
  {
    return Signature.getInstance(paramString, this.providerName);
  }
}
