/*
 * Reads an installed package's signing certificates and checks them against fingerprints supplied
 * by the caller. forPackage chooses the certificate list and the matching mode from the platform
 * level and the signer count. The constructor then derives two lists from the certificates:
 * lower-case hex SHA-256 digests and public key strings. matchesSignatures lower-cases the
 * candidate fingerprints and compares them with the digests. Public keys take part only in equals,
 * hashCode and toString.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.Key;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.stream.Collectors;

public class PackageSignatureMatcher {

  private final List<String> publicKeys;
  private final List<String> signaturesSha256;
  /**
   * When true, every package digest must appear among the candidates; when false, one shared
   * digest is enough.
   */
  private final boolean checkAll;

  private static final String TAG = "gx4";

  private PackageSignatureMatcher(Signature[] signatures, boolean checkAll) {
    this.publicKeys = computePublicKeys(signatures);
    this.signaturesSha256 = computeSha256s(signatures);
    this.checkAll = checkAll;
  }

  private boolean matches(List<String> signatures, List<String> candidateSignatures) {
    if (checkAll) {
      // Example: with package digests [a, b] and candidates [a], checkAll gives false and the
      // any-match gives true. With no package digests, checkAll gives true and the any-match gives
      // false.
      return new HashSet<>(candidateSignatures).containsAll(signatures);
    }
    return signatures.stream().anyMatch(candidateSignatures::contains);
  }

  @SuppressLint("PackageManagerGetSignatures")
  public static PackageSignatureMatcher forPackage(Context ctx, String packageName) {
    try {
      Signature[] signatures;
      boolean checkAll;
      // From API 28 the signing info is read with GET_SIGNING_CERTIFICATES; earlier releases fall
      // back to GET_SIGNATURES.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        SigningInfo signingInfo =
            ctx.getPackageManager()
                .getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES)
                .signingInfo;
        // With several signers, all current signers must match. With one signer, the rotation
        // history is used, and a match on any past or present certificate is accepted.
        if (signingInfo.hasMultipleSigners()) {
          signatures = signingInfo.getApkContentsSigners();
          checkAll = true;
        } else {
          signatures = signingInfo.getSigningCertificateHistory();
          checkAll = false;
        }
      } else {
        signatures =
            ctx.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
                .signatures;
        // Signature arrays before API 28 are handled like multiple signers, so all must match.
        checkAll = true;
      }
      return new PackageSignatureMatcher(signatures, checkAll);
    } catch (Exception e) {
      FileLogger.logError(TAG, e);
      return null;
    }
  }

  private List<String> computeSha256s(Signature[] signatures) {
    // A null signature array gives an empty list instead of failing.
    return signatures == null
        ? new ArrayList<>()
        : Arrays.stream(signatures)
            .map(
                signature ->
                    CryptoUtils.toHex(CryptoUtils.digest(signature.toByteArray(), "SHA-256"))
                        .toLowerCase(Locale.ENGLISH))
            .collect(Collectors.toList());
  }

  private List<String> computePublicKeys(Signature[] signatures) {
    return signatures == null
        ? new ArrayList<>()
        : Arrays.stream(signatures)
            .map(
                signature -> {
                  try {
                    byte[] bytes = signature.toByteArray();
                    InputStream stream = new ByteArrayInputStream(bytes);
                    // Each signature is parsed as an X.509 certificate. One that fails to parse is
                    // logged and removed by the filter below, so publicKeys can be shorter than
                    // signaturesSha256.
                    CertificateFactory certificateFactory = CertificateFactory.getInstance("X509");
                    X509Certificate cert =
                        (X509Certificate) certificateFactory.generateCertificate(stream);
                    Key pubKey = cert.getPublicKey();
                    // Stores the key's toString form, not its encoded bytes.
                    return pubKey.toString();
                  } catch (CertificateException e) {
                    FileLogger.logError(TAG, e);
                    return null;
                  }
                })
            .filter(Objects::nonNull)
            .collect(Collectors.toList());
  }

  public boolean matchesSignatures(List<String> signatures) {
    // The list and its entries must be non-null, or this throws.
    List<String> lowerCased =
        signatures.stream()
            .map(signature -> signature.toLowerCase(Locale.ENGLISH))
            .collect(Collectors.toList());
    return matches(signaturesSha256, lowerCased);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    PackageSignatureMatcher that = (PackageSignatureMatcher) o;
    return checkAll == that.checkAll
        && Objects.equals(publicKeys, that.publicKeys)
        && Objects.equals(signaturesSha256, that.signaturesSha256);
  }

  public List<String> getSignaturesSha256() {
    return signaturesSha256;
  }

  @Override
  public int hashCode() {
    return Objects.hash(publicKeys, signaturesSha256, checkAll);
  }

  @Override
  public String toString() {
    final StringBuffer sb = new StringBuffer("PackageSignatureMatcher{");
    sb.append("publicKeys=").append(publicKeys);
    sb.append(", signaturesSha256=").append(signaturesSha256);
    sb.append(", checkAll=").append(checkAll);
    sb.append('}');
    return sb.toString();
  }
}
