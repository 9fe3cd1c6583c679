/*
 * Holds one out-of-compliance entry: the text and summary to show, which icon button and launch
 * style it uses, an intent key with string extras, a priority, and a reason reported to the
 * portal. SerializedName annotations let Gson map fields and enum constants to JSON keys of those
 * names. Code outside the class can only obtain instances through the static factories, and any
 * field a factory leaves unset keeps its declared default. Equality and hashing both depend on
 * displayText, displaySummary and intentKey, and equals also compares oocReasonForPortal. Launch
 * type, button type, extras and priority affect neither.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import java.util.HashMap;
import java.util.Map;

/**
 * Model class to hold the parameter for Out of Compliance View
 */

public class OocParamModel {
    
    /**
     * Each JSON name equals the constant name. The declaration order is also part of the contract,
     * because createFromIndices picks constants by ordinal.
     */
    public static enum LaunchType {
        @SerializedName("ACTIVITY")
        ACTIVITY,
        @SerializedName("THREAD")
        THREAD,
        @SerializedName("ACTIVITY_FOR_RESULT")
        ACTIVITY_FOR_RESULT , 
        @SerializedName("THREAD_AND_ACTIVITY")
        THREAD_AND_ACTIVITY;
    }
    
    /**
     * Each constant carries a drawable resource id, returned by getIconRes. Its ordinal is used by
     * createFromIndices, so reordering constants changes which button an index selects.
     */
    public static enum ButtonType {
        @SerializedName("CLOSE_RED_ICON")
        CLOSE_RED_ICON(DrawableIds2.alert_red),
        @SerializedName("APP_COMPLIANCE_ICON")
        APP_COMPLIANCE_ICON(DrawableIds2.app_compliance_pending),
        @SerializedName("CHANGE_PASSCODE_ICON")
        CHANGE_PASSCODE_ICON(DrawableIds2.change_passcode_pending),
        @SerializedName("DPC_ICON")
        DPC_ICON(DrawableIds2.dpc);
        private final int iconRes;
        
        ButtonType(final int iconRes1) {
            iconRes = iconRes1;
        }
        
        public int getIconRes() {
            return iconRes;
        }
    }

    /**
     * These initial values are what the private no-argument constructor leaves in place. Gson can
     * use that constructor too, so keys missing from the JSON keep these defaults.
     */
    @SerializedName("displayText")
    private String displayText = "";
    @SerializedName("displaySummary")
    private String displaySummary = "";
    @SerializedName("launchType")
    private LaunchType launchType = LaunchType.ACTIVITY;
    @SerializedName("buttonType")
    private ButtonType buttonType = ButtonType.CHANGE_PASSCODE_ICON;
    @SerializedName("intentKey")
    private String intentKey = "NONE";
    /**
     * Each instance starts with its own mutable map. createFromIndices replaces it with the
     * caller's map by reference, so later puts through putIntentExtra go into that same map.
     */
    @SerializedName("intentExtra")
    private Map<String, String> intentExtra = new HashMap<String, String>();
    @SerializedName("priority")
    private int priority = 1;
    @SerializedName("oocReasonForPortal")
    private String oocReasonForPortal = "";


    //Private Constructor, instances are created through the static factory methods
    private OocParamModel() {
    }

    /**
     * Only six fields are set here, so intent extras stay an empty map and priority stays 1.
     */
    public static OocParamModel create(final ButtonType buttonType,
            final String intentKey, final LaunchType launchType,
            final String displayText, final String displaySummary,
            final String oocReasonForPortal) {
        OocParamModel param = new OocParamModel();
        param.buttonType = buttonType;
        param.intentKey = intentKey;
        param.launchType = launchType;
        param.displayText = displayText;
        param.displaySummary = displaySummary;
        param.oocReasonForPortal = oocReasonForPortal;
        return param;
    }

    
    /**
     * Static factory method to create the OocParamModel for the
     * CLOSE Button
     * 
     * @return OocParamModel which has CLOSE Button in it
     */
    public static OocParamModel createCloseButton(final String displayText) {
        // Only the text and button are set. The launch type stays ACTIVITY, the intent key stays
        // "NONE", and the summary and portal reason stay empty strings.
        OocParamModel param = new OocParamModel();
        param.displayText = displayText;
        param.buttonType = ButtonType.CLOSE_RED_ICON;

        return param;
    }

    public void putIntentExtra(final String key, final String value) {
        intentExtra.put(key, value);
    }

    public ButtonType getButtonType() {
        return buttonType;
    }

    @Override

    public boolean equals(final Object obj) {
        // Launch type, button type, extras and priority are never compared, so two entries
        // differing only in those are equal.
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        OocParamModel other = (OocParamModel) obj;
        if (!ObjectUtils2.areEqual(displayText, other.displayText)) {
            return false;
        }
        if (!ObjectUtils2.areEqual(displaySummary, other.displaySummary)) {
            return false;
        }
        // hashCode leaves this field out. That is still consistent, because objects that are equal
        // here also agree on the three hashed fields.
        if (!ObjectUtils2.areEqual(oocReasonForPortal, other.oocReasonForPortal)) {
            return false;
        }
        if (!ObjectUtils2.areEqual(intentKey, other.intentKey)) {
            return false;
        }
        return true;
    }

    public String getDisplaySummary() {
        return displaySummary;
    }

    public String getDisplayText() {
        return displayText;
    }

    /**
     * This returns the live map, not a copy, so changes the caller makes appear in this object.
     */
    public Map<String, String> getIntentExtra() {
        return intentExtra;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // A null field contributes 0. With all three fields null, the result goes 1 → 31 → 961 →
        // 29791.
        result = prime * result + ((displaySummary == null) ? 0 : displaySummary.hashCode());
        result = prime * result + ((displayText == null) ? 0 : displayText.hashCode());
        result = prime * result + ((intentKey == null) ? 0 : intentKey.hashCode());
        return result;
    }

    public String getIntentExtraValue(final String key) {
        return intentExtra.get(key);
    }

    public String getIntentKey() {
        return intentKey;
    }

    public LaunchType getLaunchType() {
        return launchType;
    }

    public String getOocReasonForPortal() {
        return oocReasonForPortal;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * The parameter shadows the field, so the comparison is between the argument and
     * this.intentKey.
     */
    public boolean matchesIntentKey(final String intentKey) {
        return ObjectUtils2.areEqual(intentKey, this.intentKey);
    }
    
    public void setOocReasonForPortal(final String oocReasonForPortal) {
        this.oocReasonForPortal = oocReasonForPortal;
    }

    public void setPriority(final int priority) {
        this.priority = priority;
    }

    @Override
    public String toString() {
        return "OOCParamModel [displayText=" + displayText + ", displaySummary=" + displaySummary + ", launchType=" + launchType + ", buttonType=" + buttonType + ", intentKey=" + intentKey + ", intentExtra=" + intentExtra
                + ", priority=" + priority + ", oocReasonForPortal=" + oocReasonForPortal + "]";
    }

    /**
     * The two int arguments are ordinals into the enum declarations. For example, launchType 2
     * gives ACTIVITY_FOR_RESULT and buttonType 3 gives DPC_ICON. An index outside the array throws
     * ArrayIndexOutOfBoundsException before the object is returned.
     */
    public static OocParamModel createFromIndices(final String displayText, final String displaySummary, int launchType, int buttonType, final String intentKey, final Map<String, String> intentExtras, final int priority,
            final String oocDescription) {
        OocParamModel param = new OocParamModel();
        param.displayText = displayText;
        param.displaySummary = displaySummary;
        param.launchType = LaunchType.values()[launchType];
        param.buttonType = ButtonType.values()[buttonType];
        param.intentKey = intentKey;
        param.intentExtra = intentExtras;
        param.priority = priority;
        param.oocReasonForPortal = oocDescription;
        return param;
    }

}
