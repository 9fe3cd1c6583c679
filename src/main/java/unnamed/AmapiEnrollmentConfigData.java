package unnamed;

import java.util.Map;

/**
 * Values come from JSON through the keys in the annotations; the class has no setters.
 */
public class AmapiEnrollmentConfigData {
    /**
     * The incoming data must use this key, not the field name.
     */
    @JsonField("additionalAttributesKeyValue")
    private Map<String, String> additionalAttributes;
    @JsonField("assetForTag")
    private boolean assetForTag;
    @JsonField("ownership")
    private String ownership;
    @JsonField("promptForDeviceName")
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
