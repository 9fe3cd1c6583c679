/*
 * Holds device-management settings that are filled from the JSON keys named in the annotations,
 * and exposes them with null-safe defaults: both Boolean flags read as false when absent. The
 * warning-message getter picks a per-language entry from the map and falls back to a formatted
 * resource string, then may append an extra resource string. Equality and hashing cover all four
 * fields. The object is written to and rebuilt from a Parcel in one fixed field order.
 */
package unnamed;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class DeviceManagementTab implements Parcelable{

    /**
     * The annotation, not the Java field name, sets the JSON key that fills each field, so
     * renaming a field must keep its annotation value.
     */
    @JsonFieldName("disallowDisableDM")
    private Boolean disableRemoveMDM;

    @JsonFieldName("passcodeForDisableDM")
    private String disableDMDevicePasscode;

    @JsonFieldName("messageDisableDeviceMgmt")
    private Map<String, String> disableWarningMessageMap;

    @JsonFieldName("doNotPromptUserForRemoteControl")
    private Boolean doNotPromptUserForRemoteControl;


    /** Disallow controlled MDM from completing the disableDeviceMgmt command.*/
    public boolean isDisableRemoveMDM()
    {
        // A null field, for example when the key was absent from the JSON, reads as false.
        if(disableRemoveMDM!=null)
            return disableRemoveMDM.booleanValue();
        else return false;
    }

    /** Password that can be used to allow de-provisioning */
    public String getDisableDMDevicePasscode()
    {
        return disableDMDevicePasscode;
    }


    /**
     * Admin friendly message to end users when device mgmt is trying to be de-provisioned.
     *
     * @param context to get Strings from string Ids.
     */
    public String getDisableWarningMessage(Context context)
    {

        // Starts from the default resource message formatted with the app name, which is kept
        // unless a non-empty localized entry exists. Example: map {"fr": "Contactez IT"} with
        // language "fr" returns "Contactez IT", while language "de" returns the default.
        String retVal = String.format(context.getString(StringResIds.amapi_msg_on_remove_mdm_def), ControlUtils.getAppName());


        //get the current language
        String currentLanguage = ObjectUtils2.getLanguage();
        //find the message localized for the language.
        String localizedDeviceWarningMsgRetVal = disableWarningMessageMap != null ?
                disableWarningMessageMap.get(currentLanguage) : null;

        // Turns null into "" so the single isEmpty check below covers both a missing key and an
        // empty value.
        localizedDeviceWarningMsgRetVal = TextUtils.isEmpty(localizedDeviceWarningMsgRetVal) ? "" : localizedDeviceWarningMsgRetVal;
        //if there is no message for the language, then use the default message.
        if (TextUtils.isEmpty(localizedDeviceWarningMsgRetVal))
        {
            if(currentLanguage.equals("tr") || currentLanguage.equals("da") || currentLanguage.equals("hu"))
            {
                retVal = String.format(context.getString(StringResIds.amapi_msg_on_remove_mdm_def), ControlUtils.getAppName());
            }
        }
        else
        {
            //if there is a valid message in the localized set, then use it instead.
            retVal = localizedDeviceWarningMsgRetVal;
        }

        // On such devices the extra resource string is appended after whichever message was
        // chosen, localized or default.
        if(ControlUtils.isAmapiNativeDevice()) {
            retVal = retVal + context.getString(StringResIds.amapi_additional_msg_on_remove_mdm_def_for_DO);
        }

        return retVal;
    }

    public boolean isDoNotPromptUserForRemoteControl() {
        // A non-null value is unboxed; null yields false.
        return doNotPromptUserForRemoteControl != null ? doNotPromptUserForRemoteControl : false;
    }


    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public boolean equals(Object deviceManagementTab)
    {

        // Compares all four fields null-safely: two nulls match, null against non-null does not,
        // and the map is compared entry by entry through Map.equals.
        if (this == deviceManagementTab)
        {
            return true;
        }
        if (deviceManagementTab == null)
        {
            return false;
        }
        if (!(deviceManagementTab instanceof DeviceManagementTab))
        {
            return false;
        }
        DeviceManagementTab other = (DeviceManagementTab) deviceManagementTab;
        if (disableDMDevicePasscode == null) {
            if (other.disableDMDevicePasscode != null) {
                return false;
            }
        } else if (!disableDMDevicePasscode.equals(other.disableDMDevicePasscode)) {
            return false;
        }
        if (disableRemoveMDM == null) {
            if (other.disableRemoveMDM != null) {
                return false;
            }
        }
        else if (!disableRemoveMDM.equals(other.disableRemoveMDM)) {
            return false;
        }
        if (disableWarningMessageMap == null) {
            if (other.disableWarningMessageMap != null) {
                return false;
            }
        }
        else if (!disableWarningMessageMap.equals(other.disableWarningMessageMap)) {
            return false;
        }
        if (doNotPromptUserForRemoteControl == null) {
            if (other.doNotPromptUserForRemoteControl != null) {
                return false;
            }
        } else if (!doNotPromptUserForRemoteControl.equals(other.doNotPromptUserForRemoteControl)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode()
    {
        // Combines the same four fields that equals compares, multiplying by 31 at each step and
        // counting null as 0, so equal objects get equal hashes.
        final int prime = 31;
        int result = 1;

        int fieldHash = (disableDMDevicePasscode == null) ? 0 : disableDMDevicePasscode.hashCode();
        result = prime * result + fieldHash;

        fieldHash = (disableRemoveMDM == null) ? 0 : disableRemoveMDM.hashCode();
        result = prime * result + fieldHash;

        fieldHash = (disableWarningMessageMap == null) ? 0 : disableWarningMessageMap
                .hashCode();
        result = prime * result + fieldHash;

        fieldHash = (doNotPromptUserForRemoteControl == null) ? 0 : doNotPromptUserForRemoteControl
            .hashCode();
        result = prime * result + fieldHash;

        return result;
    }

    @Override
    public String toString()
    {
        // The passcode is never printed; it shows as asterisks when set and as NULL otherwise.
        return "AMAPIDeviceManagementTab [disableRemoveMDM=" + disableRemoveMDM
                + ", disableDMDevicePasscode=" + (disableDMDevicePasscode != null ? "******" : "NULL")
                + ", disableWarningMessageMap=" + disableWarningMessageMap
                + ", doNotPromptUserForRemoteControl=" + doNotPromptUserForRemoteControl
                + "]";
    }





    /**
     * Rebuilds instances through the Parcel constructor below.
     */
    public static final Parcelable.Creator<DeviceManagementTab> CREATOR =
            new Parcelable.Creator<DeviceManagementTab>() {
                @Override
                public DeviceManagementTab createFromParcel(Parcel in) {
                    return new DeviceManagementTab(in);
                }

                @Override
                public DeviceManagementTab[] newArray(int size) {
                    return new DeviceManagementTab[size];
                }
            };

    public DeviceManagementTab()
    {

    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        // The write order must match the read order in the Parcel constructor: flag, passcode,
        // map, flag. writeValue carries a null Boolean through as null.
        out.writeValue(disableRemoveMDM);
        out.writeString(disableDMDevicePasscode);
        out.writeMap(disableWarningMessageMap);
        out.writeValue(doNotPromptUserForRemoteControl);
    }

    public DeviceManagementTab(Parcel in)
    {
        disableRemoveMDM = (Boolean) in.readValue(Boolean.class.getClassLoader());
        disableDMDevicePasscode = in.readString();
        // The map is created fresh and then filled in place, so after unparceling it is never
        // null, even when null was written.
        this.disableWarningMessageMap = new HashMap<String, String>();
        in.readMap(disableWarningMessageMap, getClass().getClassLoader());
        doNotPromptUserForRemoteControl = (Boolean) in.readValue(Boolean.class.getClassLoader());

    }
}
