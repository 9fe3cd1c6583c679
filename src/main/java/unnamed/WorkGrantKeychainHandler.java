/*
 * Applies the base class's certificate policies, then builds a map from each app name to the
 * certificate ids it may use. The map comes from two policy string maps that share keys: one gives
 * a cert id per key, the other a comma-separated list of app names.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WorkGrantKeychainHandler extends CertIdPolicyBase {
    /**
     * Never cleared here, so each applyPolicy call appends to the lists built by earlier calls,
     * including duplicates.
     */
    private final Map<String, List<String>> keychainAccessMap = new HashMap<>();

    private void addMapping(final String key, final String certId) {
        List<String> list;
        if ((list = keychainAccessMap.get(key)) == null) {
            list = new ArrayList<>();
        }
        list.add(certId);
        keychainAccessMap.put(key, list);
    }

    /**
     * Splits on commas and the whitespace around them, so "a , b" gives [a, b]; whitespace before
     * the first name or after the last is kept. Empty input gives an empty list.
     */
    private List<String> splitList(final String input) {
        List<String> list;
        if (!TextUtils.isEmpty(input)) {
            list = Arrays.asList(input.split("\\s*,\\s*"));
        } else {
            list = new ArrayList<>();
        }
        return list;
    }

    // Maps every app name listed for a key to that key's cert id
    private void mapAppsToCerts(final Map<String, String> certIds, final Map<String, String> appNames) {
        for (final String key : certIds.keySet()) {
            final String certId = certIds.get(key);
            // Keys with an empty cert id are skipped, and a key missing from appNames yields no
            // apps.
            if (!TextUtils.isEmpty(certId)) {
                final Iterator<String> iterator2 = this.splitList(appNames.get(key)).iterator();
                while (iterator2.hasNext()) {
                    this.addMapping(iterator2.next(), certId);
                }
            }
        }
    }

    @Override
    public void applyPolicy(final PolicyContext policyContext, final ConfigCallback2 configCallback2) {
        final PolicyBundle bundle = policyContext.getPolicyBundle();
        this.applyCertPolicies(bundle, configCallback2);
        this.mapAppsToCerts(bundle.getStringMap("workGrantKeychainAccessToAppsCertIds"), bundle.getStringMap("workGrantKeychainAccessToAppsAppNames"));
    }
}
