package unnamed;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Collects the certificates that a policy's parts ask for while the policy is parsed: for each
 * certificate id, the certificate and the policies (and the profile names within them) that use
 * it.
 */
public class ConfigCallback2 {
    private final Map<String, CertData> certificates = new LinkedHashMap<>();
    private final Map<String, Set<String>> policiesByTemplate = new LinkedHashMap<>();

    public ConfigCallback2() {
    }

    public synchronized void registerCertificate(CertData certData, String policyType) {
        registerCertificate(certData, policyType, null);
    }

    /**
     * Records that the policy of the given type (and the named profile in it, when there is one)
     * uses the certificate. Certificates without an id are ignored.
     */
    public synchronized void registerCertificate(CertData certData, String policyType, String name) {
        if (certData == null || certData.getId() == null || certData.getId().isEmpty()) {
            return;
        }
        String id = certData.getId();
        certificates.put(id, certData);
        Set<String> policies = policiesByTemplate.get(id);
        if (policies == null) {
            policies = new LinkedHashSet<>();
            policiesByTemplate.put(id, policies);
        }
        policies.add(name == null ? policyType : policyType + ":" + name);
    }

    public synchronized CertData getCertificate(String templateId) {
        return certificates.get(templateId);
    }

    /**
     * The policies using the certificate, as "type" or "type:name"; empty when none does.
     */
    public synchronized Set<String> getPolicyForTemplate(String templateId) {
        Set<String> policies = policiesByTemplate.get(templateId);
        return policies == null ? new LinkedHashSet<String>() : new LinkedHashSet<>(policies);
    }

    public synchronized Set<String> getTemplateIds() {
        return new LinkedHashSet<>(certificates.keySet());
    }

    public synchronized boolean hasCerts() {
        return !certificates.isEmpty();
    }
}
