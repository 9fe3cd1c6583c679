/*
 * Collects PKCS12 certificate store models from a policy bundle. apply reads four parallel maps
 * keyed by store ID (id, name, password and data) and builds one model for each key of the ID map.
 * Each non-null model is added to a set, and any exception is logged and swallowed. apply never
 * clears the set, so models build up across calls, and equality and hashing depend on that set
 * alone.
 */
package unnamed;

import com.zalrenex.maas360.android.control.container.certs.PKCS12CertificateStoreModel;

import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class PKCS12CertificateStorePolicy {

  private static final String TAG = "gw4";

  private final Set<PKCS12CertificateStoreModel> models;

  public PKCS12CertificateStorePolicy() {
    this.models = new HashSet<>();
  }

  public Set<PKCS12CertificateStoreModel> getModels() {
    return models;
  }

  public void apply(PolicyContext context) {
    try {
      // A null context or a null bundle leaves the models unchanged.
      if (context == null) {
        return;
      }
      PolicyBundle policyBundle = context.getPolicyBundle();
      if (policyBundle != null) {
        parsePolicy(policyBundle);
      }
    } catch (Exception e) {
      FileLogger.logErrorWithDetails(TAG, e, "Exception while parsing AE PKCS12 Certificate Policy");
    }
  }

  private void parsePolicy(PolicyBundle policyBundle) {
    Map idMap = policyBundle.getMap("workPKCS12CertStoreId");
    Map nameMap = policyBundle.getMap("workPKCS12CertStoreName");
    Map passwordMap = policyBundle.getMap("workPKCS12CertStorePassword");
    Map dataMap = policyBundle.getMap("workPKCS12CertStoreData");

    // Only the ID map is required. Null name, password or data maps are passed to fromMaps as they
    // are.
    if (idMap == null) {
      return;
    }

    idMap
        .keySet()
        .forEach(
            id -> {
              PKCS12CertificateStoreModel model =
                  PKCS12CertificateStoreModel.fromMaps(
                      idMap, nameMap, passwordMap, dataMap, (String) id);
              if (model != null) {
                // The set drops any model that equals one already held, as judged by the model's
                // equals, so applying the same bundle twice adds no duplicates.
                models.add(model);
              }
            });
  }

  @Override
  public boolean equals(Object o) {
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PKCS12CertificateStorePolicy that = (PKCS12CertificateStorePolicy) o;
    return Objects.equals(models, that.models);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(models);
  }

  @Override
  public String toString() {
    return "PKCS12CertificateStorePolicyModel{" + "pkcs12CertificateStoreModels=" + models + '}';
  }
}
