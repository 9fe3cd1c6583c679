/*
 * Builds upload payloads from device data. buildLocationListData wraps a list of location records
 * in one XML document and marks the first record as the current location unless a setting
 * suppresses that. replaceResponsePlaceholders fills placeholder tokens in a response with values
 * from the settings store, choosing the tokens by upload data type. The two static methods share
 * no state and can be called in any order.
 */
package unnamed;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.List;
import java.util.Map;

public class ActionResponseFormatter {

    /**
     * Returns null when the pair, its record list, or the list itself is empty. Otherwise each
     * record's getEmail() text is placed as-is inside a location element, ahead of that element's
     * isCurrentLocation flag.
     */
    public static SyncRecord buildLocationListData(ControlApplication controlApplication, Pair6<String, List<SyncRecord>> locationInformation){
        if(locationInformation == null){
            return null;
        }
        List<SyncRecord> locations = locationInformation.second;
        if(locations == null){
            return null;
        }
        if(locations.isEmpty()){
            return null;
        }
        StringBuilder locationListData = new StringBuilder();
        locationListData.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        locationListData.append("<deviceLocationData type = \"Location List Information\">");
        locationListData.append("<locations>");
        // Only the first record's flag depends on this setting: it is 1 when the setting is off
        // and 0 when it is on. Every later record gets 0.
        boolean isCurrentLocationLimited = controlApplication.getSettings().getLocationSettings().isCurrentLocationSuppressed();

        if(isCurrentLocationLimited){
            locationListData.append("<location>");
            locationListData.append(locations.get(0).getEmail());
            locationListData.append("<isCurrentLocation>0</isCurrentLocation>");
            locationListData.append("</location>");
        } else {
            locationListData.append("<location>");
            locationListData.append(locations.get(0).getEmail());
            locationListData.append("<isCurrentLocation>1</isCurrentLocation>");
            locationListData.append("</location>");
        }

        // Index 0 is written above and this loop stops at index 12, so at most 13 records are
        // emitted. For example, with 20 records, indices 13 to 19 are dropped.
        for (int i = 1; i < locations.size() && i <= 12; i++){
            locationListData.append("<location>");
            locationListData.append(locations.get(i).getEmail());
            locationListData.append("<isCurrentLocation>0</isCurrentLocation>");
            locationListData.append("</location>");
        }
        locationListData.append("</locations>");
        locationListData.append("</deviceLocationData>");
        return new SyncRecord(UploadDataType.LOCATION_LIST_INFORMATION.getValue(), locationListData.toString());
    }


    /**
     * Only three data types are handled; a response for any other type comes back unchanged.
     */
    public static String replaceResponsePlaceholders(ControlApplication controlApplication, String dataType, String response){
        SettingsStore7 settingsStore =  controlApplication.getSettingsManager().getSettingsStore();
        if(UploadDataType.ANDROID_INSTALLED_SOFTWARE.getValue().equalsIgnoreCase(dataType)){
            // For installed software, the same token is both the settings key and the text
            // replaced in the response.
            String appDataAsOnTimestamp = "%ACTION_RESPONSE_DATE%";
            response = response.replaceAll(appDataAsOnTimestamp,settingsStore.getValue(appDataAsOnTimestamp));
        } else if(UploadDataType.FILE_USAGE.getValue().equalsIgnoreCase(dataType)){
            String event_timestamp = settingsStore.getValue("%FILE_USAGE_EVENT_TIME_STAMP%");
            String upload_timestamp = settingsStore.getValue("%FILE_USAGE_UPLOAD_TIME_STAMP%");
            // The two file usage tokens are replaced one after the other, each with the value
            // stored under its own key.
            response = response.replaceAll("%FILE_USAGE_UPLOAD_TIME_STAMP%",upload_timestamp).replaceAll("%FILE_USAGE_EVENT_TIME_STAMP%",event_timestamp);
        } else if(UploadDataType.ANDROID_SECURITY_AND_COMPLIANCE.getValue().equalsIgnoreCase(dataType)){
            String footer = PayloadUtils.ENCODED_FOOTER;
            String header = PayloadUtils.ENCODED_HEADER;
            // The header and footer constants are fetched in one getValues call and used both as
            // settings keys and as the tokens to replace.
            Map<String,String> headerFooterMap = settingsStore.getValues(new String[]{footer, header});
            String encodedFooter = headerFooterMap.get(footer);
            String encodedHeader = headerFooterMap.get(header);
            // A missing value becomes an empty string, so replaceAll gets a non-null replacement
            // and the token is removed from the response rather than left in place.
            encodedFooter = encodedFooter == null ? "" : encodedFooter;
            encodedHeader = encodedHeader == null ? "" : encodedHeader;
            response = response.replaceAll(footer, encodedFooter).
                    replaceAll(header, encodedHeader);

        }
        return response;
    }
}
