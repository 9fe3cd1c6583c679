/*
 * Collects a server reply: id, code and error message set one at a time, plus certificates and
 * configurations indexed by name. Adding an item whose name is already present replaces the
 * earlier one. The getters return the maps themselves, so changes made through them show in later
 * toString output.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ServerResponse {

    private final Map<String, Certificate2> certificates = new HashMap<>();

    private final Map<String, Configuration2> configurations = new HashMap<>();

    private String id;

    private String code;

    private String errorMessage;

    public void addCertificate(final Certificate2 certificate) {
        // HashMap accepts a null key, so an item without a name is stored under null and replaced
        // by the next unnamed one.
        certificates.put(certificate.getName(), certificate);
    }

    public void addConfiguration(final Configuration2 configuration) {
        configurations.put(configuration.getName(), configuration);
    }

    public Map<String, Certificate2> getCertificates() {
        return certificates;
    }

    public String getCode() {
        return code;
    }

    public Map<String, Configuration2> getConfigurations() {
        return configurations;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getId() {
        return id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setErrorMessage(final String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setId(final String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        // Prints id, code and error message quoted, then both maps in HashMap form, whose entry
        // order is not fixed.
        final StringBuffer sb = new StringBuffer("F5Response{");
        sb.append("id='").append(id).append('\'');
        sb.append(", code='").append(code).append('\'');
        sb.append(", errorMessage='").append(errorMessage).append('\'');
        sb.append(", certificates=").append(certificates);
        sb.append(", configurations=").append(configurations);
        sb.append('}');
        return sb.toString();
    }
}
