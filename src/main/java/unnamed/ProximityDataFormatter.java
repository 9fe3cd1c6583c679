/*
 * Formats location history records as XML fragments for upload. Each record becomes a run of
 * sibling elements holding coordinates, a GMT timestamp, the detection mechanism, a status label,
 * the last check-in id and the accuracy. buildUploadPayload wraps each non-empty fragment in a
 * sync record and pairs the list with the first record's raw timestamp.
 */
package unnamed;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class ProximityDataFormatter {
    private static final String TAG;

    /**
     * The input is epoch milliseconds as text, formatted in GMT with the US locale; "0" gives
     * "01-01-1970 00:00:00", and non-numeric text throws NumberFormatException.
     */
    private String formatTimestamp(String str) {
        GregorianCalendar gregorianCalendar = new GregorianCalendar();
        gregorianCalendar.setTimeInMillis(Long.parseLong(str));
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss", Locale.US);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        return simpleDateFormat.format(gregorianCalendar.getTime());
    }

    private String getStatusString(int i) {
        return LocationTasks.getCheckStateLabel(i);
    }

    public String toXml(LocationHistory locationHistory) {
        StringBuilder sb;
        // Any exception, including one from a bad timestamp, is logged and yields an empty string,
        // which buildUploadPayload then drops.
        try {
            String formatTimestamp = formatTimestamp(locationHistory.getEventTimestamp());
            sb = new StringBuilder();
            sb.append("<latitude>");
            sb.append(locationHistory.getLatitude());
            sb.append("</latitude>");
            sb.append("<longitude>");
            sb.append(locationHistory.getLongitude());
            sb.append("</longitude>");
            sb.append("<eventTimestamp>");
            sb.append(formatTimestamp);
            sb.append("</eventTimestamp>");
            sb.append("<locationDetectionMechanism>");
            sb.append(locationHistory.getLocDetectionMechanism());
            sb.append("</locationDetectionMechanism>");
            sb.append("<status>");
            sb.append(getStatusString(locationHistory.getStatus()));
            sb.append("</status>");
            sb.append("<lastCheckedInLocId>");
            sb.append(locationHistory.getLastCheckInLocId());
            sb.append("</lastCheckedInLocId>");
            sb.append("<accuracy>");
            sb.append(locationHistory.getAccuracy());
            sb.append("</accuracy>");
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Exception collecting proximity upload data");
            return "";
        }
        // The full fragment is logged at debug level before it is returned.
        String sb2 = sb.toString();
        FileLogger.logDebugMessages(TAG, sb2);
        return sb2;
    }

    public Pair6<String, List<SyncRecord>> buildUploadPayload(List<LocationHistory> list) {
        String str;
        ArrayList arrayList = new ArrayList();
        // A null or empty list gives an empty timestamp and an empty record list.
        if (list == null || list.isEmpty()) {
            str = "";
        } else {
            // The timestamp returned with the records is the first element's raw value, not the
            // formatted one.
            str = list.get(0).getEventTimestamp();
            for (LocationHistory locationHistory : list) {
                // Null records are skipped.
                if (locationHistory != null) {
                    String xml = toXml(locationHistory);
                    if (!TextUtils.isEmpty(xml)) {
                        arrayList.add(new SyncRecord(UploadDataType.LOCATION_LIST_INFORMATION.getCode(), xml));
                    }
                }
            }
        }
        return Pair6.of(str, arrayList);
    }

    static {
        TAG = "au3";
    }
}
