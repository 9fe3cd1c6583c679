/*
 * Holds one card of the out-of-compliance screen. It is a header when built with a text and a
 * summary, or a policy or rule card when built empty and filled through setters, as getProfile
 * does. Both constructors set the launch type to ACTIVITY, the intent key to NONE and the extras
 * to an empty map, so fields a caller leaves unset are not null. toString lists every field for
 * logging.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class OocParamUiModel {

    private String displayText;
    private String displaySummary;
    private ViewType viewType;
    private int icon;
    private OocParamModel.LaunchType launchType;
    private String intentKey;
    private Map<String, String> intentExtras;
    /**
     * Stored as the intent key of each new card until setIntentKey replaces it.
     */
    private final String DEFAULT_VALUE = "NONE";

    public OocParamUiModel() {
        displayText = "";
        displaySummary = "";
        viewType = ViewType.CONTENT_POLICY;
        icon = 0;
        launchType = OocParamModel.LaunchType.ACTIVITY;
        intentKey = DEFAULT_VALUE;
        intentExtras = new HashMap<>();
    }

    public OocParamUiModel(String displayText, String displaySummary) {
        this.displayText = displayText;
        this.displaySummary = displaySummary;
        viewType = ViewType.HEADER;
        icon = 0;
        launchType = OocParamModel.LaunchType.ACTIVITY;
        intentKey = DEFAULT_VALUE;
        intentExtras = new HashMap<>();
    }

    public String getDisplayText() {
        return displayText;
    }

    public String getDisplaySummary() {
        return displaySummary;
    }

    public int getIcon() {
        return icon;
    }

    public Map<String, String> getIntentExtras() {
        return intentExtras;
    }

    public String getIntentKey() {
        return intentKey;
    }

    public OocParamModel.LaunchType getLaunchType() {
        return launchType;
    }

    public ViewType getViewType() {
        return viewType;
    }

    /**
     * Compares through ObjectUtils2.areEqual, passing the given key first and the stored key
     * second.
     */
    public boolean matchesIntentKey(String key) {
        return ObjectUtils2.areEqual(key, intentKey);
    }

    public void setDisplaySummary(String displaySummary) {
        this.displaySummary = displaySummary;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    /**
     * The map is kept by reference, so later changes the caller makes to it show through
     * getIntentExtras.
     */
    public void setIntentExtras(Map<String, String> intentExtras) {
        this.intentExtras = intentExtras;
    }

    public void setIntentKey(String intentKey) {
        this.intentKey = intentKey;
    }

    public void setLaunchType(OocParamModel.LaunchType launchType) {
        this.launchType = launchType;
    }

    public void setViewType(ViewType viewType) {
        this.viewType = viewType;
    }

    @Override
    public String toString() {
        return "OOCParamUiModel [displayText="
                + displayText
                + ", displaySummary="
                + displaySummary
                + ", launchType="
                + launchType
                + ", icon="
                + icon
                + ", intentKey="
                + intentKey
                + ", intentExtra="
                + intentExtras
                + ", viewType="
                + viewType
                + "]";
    }

    /**
     * The serialized names equal the constant names. getProfile uses HEADER for section titles and
     * the two CONTENT values for policy and rule cards.
     */
    public enum ViewType {
        @SerializedValue("HEADER") HEADER,
        @SerializedValue("CONTENT_POLICY") CONTENT_POLICY,
        @SerializedValue("CONTENT_RULE") CONTENT_RULE
    }
}
