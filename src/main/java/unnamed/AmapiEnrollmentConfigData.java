/*
 * Holds enrollment settings that Gson fills from JSON. Each field is bound to its JSON key through
 * @SerializedName, so renaming a Java field leaves the wire format unchanged. The values are
 * exposed through getters only, and toString prints all four for logging.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import java.util.Map;

public class AmapiEnrollmentConfigData {
    /**
     * Bound to the JSON key additionalAttributesKeyValue rather than to the field name.
     */
    @SerializedName("additionalAttributesKeyValue")
    private Map<String, String> additionalAttributes;
    @SerializedName("assetForTag")
    private boolean assetForTag;
    @SerializedName("ownership")
    private String ownership;
    @SerializedName("promptForDeviceName")
    private boolean promptForDeviceName;

    public Map<String, String> getAdditionalAttributes() {
        return this.additionalAttributes;
    }

    public String getOwnership() {
        return this.ownership;
    }

    public boolean isAssetForTag() {
        return this.assetForTag;
    }

    public boolean isPromptForDeviceName() {
        return this.promptForDeviceName;
    }

    @Override
    public String toString() {
        return "AMAPIEnrollmentConfigData{promptForDeviceName=" + this.promptForDeviceName + ", assetForTag=" + this.assetForTag + ", ownership='" + this.ownership + "', additionalAttributes=" + this.additionalAttributes + '}';
    }
}
