/*
 * Moves location data from old settings storage into the location data store during an upgrade.
 * runMigrationTasks runs four steps in order. performMigration turns stored geo and Wi-Fi
 * locations into ProximityZone objects and saves them. migrateLocationHistory parses stored XML
 * records into LocationHistory entries. cancelOldLocationAlarms cancels two scheduled broadcasts,
 * and deleteOldFields removes old preference keys. The XML and timestamp helpers catch their own
 * exceptions, log them through FileLogger and return null or an empty value.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Intent;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.control.receivers.ScheduledEventReceiver;

import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class MigrationTask2 {

    /**
     * Tag passed to every FileLogger call in this class.
     */
    private final static String TAG = "it3";

    /**
     * Each alarm is found by rebuilding an Intent with the same receiver component, action and
     * request code 0. PendingIntent matching compares action and component, not extras, so this
     * matches a broadcast scheduled with those values.
     */
    private void cancelOldLocationAlarms () {
        FileLogger.logInfoMessages(TAG,"Cancelling Old Location Alarms on Upgrade");
        FileLogger.logUpgrade(TAG, "Cancelling Old Location Alarms on Upgrade");
        PendingIntent pendingIntent;
        Intent intent = new Intent(ControlApplication.appContext, ScheduledEventReceiver.class);
        intent.setAction("FETCH_DEVICE_VIEW_LOCATION");
        pendingIntent =  PendingIntentHelper.getBroadcast(ControlApplication.appContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // A null result is skipped, so cancelAlarm only receives a real PendingIntent.
        if (pendingIntent != null) {
            IntentScheduler.cancelAlarm(ControlApplication.appContext, pendingIntent);
        }
        intent = new Intent(ControlApplication.appContext, ScheduledEventReceiver.class);
        intent.setAction("FETCH_GEO_FENCING_LOCATION");
        pendingIntent = PendingIntentHelper.getBroadcast(ControlApplication.appContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (pendingIntent != null) {
            IntentScheduler.cancelAlarm(ControlApplication.appContext, pendingIntent);
        }
    }

    /**
     * Removes ten preference keys: nine lastChecked fields plus CR_ENABLED. This step runs last in
     * runMigrationTasks.
     */
    private void deleteOldFields()
    {
        FileLogger.logInfoMessages(TAG,"Deleting all Old fields");
        FileLogger.logUpgrade(TAG, "Deleting all Old fields");
        SettingsStore7 settingsStore = ControlApplication.getInstance().getSettingsManager().getPreferences();
        settingsStore.remove("lastCheckedInStatusID");
        settingsStore.remove("lastCheckedInStatus");
        settingsStore.remove("lastCheckedInType");
        settingsStore.remove("lastCheckedInTime");
        settingsStore.remove("lastCheckedInAddress");
        settingsStore.remove("lastCheckedInRange");
        settingsStore.remove("lastCheckedInLatitude");
        settingsStore.remove("lastCheckedOutTime");
        settingsStore.remove("lastCheckedInLongitude");
        settingsStore.remove("CR_ENABLED");
    }

    /**
     * "Checked-In" gives 1 and "Checked-Out" gives 2. Null or any other text gives 4, including a
     * case variant such as "checked-in", because the string switch is case-sensitive.
     */
    private static int parseStatus (String type)
    {
        int ret = 4;
        if (type != null) {
            switch (type) {
                case "Checked-In":
                    ret = 1;
                    break;
                case "Checked-Out":
                    ret = 2;
                    break;
                default:
                    ret = 4;
                    break;
            }
        }
        return ret;
    }

    /**
     * Parses one record, an XML fragment of sibling elements such as latitude and status, into a
     * LocationHistory. Fields start as empty strings and status 4, and a missing tag keeps that
     * default. Unknown tags and non-element nodes such as whitespace text are ignored, and a
     * repeated tag keeps its last value. Returns null for null input, unparsable XML, a root with
     * no child nodes, or any logged exception.
     */
    private LocationHistory parseLocationRecord (String xmlString) {
        if (xmlString == null) {
            return null;
        }
        try {
            Document doc = parseXmlDocument(xmlString);
            if (doc == null) {
                return null;
            }
            // parseXmlDocument wrapped the fragment in root, and getElementsByTagName lists
            // elements in document order, so item(0) is that wrapper even if the fragment itself
            // contains a root element.
            Element el = (Element) doc.getElementsByTagName("root").item(0);
            NodeList cl = el.getChildNodes();
            if ((cl != null) && (cl.getLength() > 0)) {
                String latitude = "", longitude = "", time = "";
                String address = "", lid = "";
                String range = "";
                int status = 4;
                for (int i = 0; i < cl.getLength(); i++) {
                    Node n = cl.item(i);
                    if (n.getNodeType() == Node.ELEMENT_NODE) {
                        Element e = (Element) n;
                        String tag = e.getTagName();
                        // getTextContent joins all descendant text, so text inside nested elements
                        // is included too.
                        String data = e.getTextContent();
                        if ("latitude".equals(tag)) {
                            latitude = data;
                        } else if ("longitude".equals(tag)) {
                            longitude = data;
                        } else if ("accuracy".equals(tag)) {
                            range = data;
                        } else if ("eventTimestamp".equals(tag)) {
                            // Stored as epoch milliseconds in decimal, or an empty string when the
                            // text does not match.
                            time = parseTimestamp(data);
                        } else if ("locationDetectionMechanism".equals(tag)) {
                            address = data;
                        } else if ("status".equals(tag)) {
                            status = parseStatus(data);
                        } else if ("lastCheckedInLocId".equals(tag)) {
                            lid = data;
                        }
                    }
                }
                return new LocationHistory(latitude, longitude, time, address, status, lid, range);
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e, "Error migrating location history");
        }
        return null;
    }

    /**
     * Parses the "dd MMM yyyy h:mm a" pattern with US month names and AM/PM markers in the default
     * time zone, returning epoch milliseconds as a decimal string. On failure it logs a warning
     * and returns null, unlike parseTimestamp, which returns an empty string. performMigration
     * passes this value straight into setFullInfo.
     */
    private String parseLegacyTimestamp (String timestamp)
    {
        String result = null;
        try {
            SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy h:mm a", Locale.US);
            Date date = format.parse(timestamp);
            if (date != null) {
                result = String.valueOf(date.getTime());
            }
        } catch (Exception e) {
            FileLogger.logWarning(TAG, e);
        }
        return result;
    }

    /**
     * Same conversion for the 24-hour "MM-dd-yyyy HH:mm:ss" pattern. Null or unparsable input
     * yields "", so LocationHistory always gets a non-null time.
     */
    private String parseTimestamp (String timestamp)
    {
        String ret = "";
        try {
            SimpleDateFormat format = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss", Locale.US);
            Date date = format.parse(timestamp);
            if (date != null) {
                ret = String.valueOf(date.getTime());
            }
        } catch (Exception e) {
            FileLogger.logWarning(TAG, e);
        }
        return ret;
    }

    /**
     * Collapses a stored type to 1 or 2. Type 1 stays 1, and every other value, for example 0 or
     * 3, becomes 2, the same type performMigration gives Wi-Fi zones.
     */
    private int mapLocationType (int type)
    {
        int ret;
        switch (type) {
            case 1:
                ret = 1;
                break;
            default:
                ret = 2;
                break;
        }
        return ret;
    }

    /**
     * Each record's getEmail value is read as the XML fragment for parseLocationRecord. Records
     * that yield null are skipped, and the rest are handed one at a time to the store's
     * getLastUpdated.
     */
    private void migrateLocationHistory () {
        List<SyncRecord> list = ControlApplication.getInstance().getSettingsManager().getSettings().getRecords();
        SettingsSource2 store = LocationDataManager.getInstance().getSettingsStore();
        for(SyncRecord rec : list) {
            LocationHistory history = parseLocationRecord(rec.getEmail());
            if(history != null) {
                store.getLastUpdated(history);
            }
        }
    }

    /**
     * Wrapping in root lets a fragment of several sibling elements parse as one well-formed
     * document. The text is encoded as UTF-8 bytes. On any error a warning is logged and null is
     * returned.
     */
    private Document parseXmlDocument (String xmlString) {
        Document doc = null;
        try {
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            String msg = "<root>" + xmlString + "</root>";
            doc = builder.parse(new ByteArrayInputStream(msg.getBytes("UTF8")));
        } catch (Exception e) {
            FileLogger.logWarning(TAG, e);
        }
        return doc;
    }

    /**
     * Builds one ProximityZone for each non-null entry of the geo map and of the Wi-Fi map. It
     * then saves the whole list in a single saveZones call and re-evaluates location status. An
     * exception while building the list is logged and means saveZones is never called.
     */
    public void performMigration() {
        FileLogger.logInfoMessages(TAG, "Performing Location Data Migration");
        FileLogger.logUpgrade(TAG, "Performing Location Data Migration");
        try {
            ComponentProvider settingsManager = ControlApplication.getInstance().getSettingsManager();
            PolicyMapSource locatedApps = settingsManager.getKnoxManager();
            ItemSource2 wifiNetworks = settingsManager.getTaskRunner();
            StringTransformer permissionManager = settingsManager.getPackageChecker();
            Map<String, LocatedAppInfo> map = locatedApps.getLocationMap();
            Map<String, WifiNetwork> wifiMap = wifiNetworks.getItemMap();
            FileLogger.logInfoMessages(TAG, "No of GeoLocations found " + map.size());
            FileLogger.logInfoMessages(TAG, "No of WifiLocations found " + wifiMap.size());
            FileLogger.logUpgrade(TAG, "No of GeoLocations found " + map.size());
            FileLogger.logUpgrade(TAG, "No of WifiLocations found " + wifiMap.size());
            List<ProximityZone> zones = new ArrayList<>();
            for (String proximityId : map.keySet()) {
                LocatedAppInfo appInfo = map.get(proximityId);
                if (appInfo != null) {
                    FileLogger.logInfoMessages(TAG, "Found GeoLocation with proximityId to migrate" + proximityId);
                    FileLogger.logUpgrade(TAG, "Found GeoLocation with proximityId to migrate" + proximityId);
                    ProximityZone zone = new ProximityZone();
                    // The four per-zone strings come from the package checker keyed by
                    // proximityId, the same way for geo and Wi-Fi zones.
                    String proximityName = permissionManager.transformFour(proximityId);
                    String startTime = permissionManager.transformThree(proximityId);
                    String endTime = permissionManager.transformOne(proximityId);
                    String repeat = permissionManager.transformTwo(proximityId);
                    // Geo zones take their type from mapLocationType and their timestamp from
                    // parseLegacyTimestamp, which can be null when the stored text does not match.
                    zone.setFullInfo(proximityId, appInfo.getDisplayName(), appInfo.getProvider(), mapLocationType(appInfo.getVersionCode()), parseLegacyTimestamp(appInfo.getSourceDir()), startTime, endTime, repeat, proximityName);
                    zone.setGeoInfo(appInfo.getVersionName(), appInfo.getLatitude(), appInfo.getLongitude(), appInfo.getAccuracy(), 0);
                    zones.add(zone);
                }
            }
            for (String proximityId : wifiMap.keySet()) {
                WifiNetwork wifiNetwork = wifiMap.get(proximityId);
                if (wifiNetwork != null) {
                    FileLogger.logInfoMessages(TAG, "Found WifiLocation with proximityId to migrate" + proximityId);
                    FileLogger.logUpgrade(TAG, "Found WifiLocation with proximityId to migrate" + proximityId);
                    ProximityZone zone = new ProximityZone();
                    String proximityName = permissionManager.transformFour(proximityId);
                    String startTime = permissionManager.transformThree(proximityId);
                    String endTime = permissionManager.transformOne(proximityId);
                    String repeat = permissionManager.transformTwo(proximityId);
                    // Wi-Fi zones use the fixed type 2 and a null timestamp, and carry SSID and
                    // BSSID instead of coordinates.
                    zone.setFullInfo(proximityId, wifiNetwork.getName(), wifiNetwork.getAndroidPolGroupId(), 2, null, startTime, endTime, repeat, proximityName);
                    zone.setWifiNetwork(wifiNetwork.getSsid(), wifiNetwork.getBssid());
                    zones.add(zone);
                }
            }
            LocationDataManager.getInstance().getConfigStore().saveZones(zones);
            LocationHelper2.reEvaluateLocationStatus();
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
    }

    /**
     * There is no catch here. performMigration handles its own errors, but an exception escaping
     * migrateLocationHistory skips the alarm cancellation and the key deletion.
     */
    public void runMigrationTasks () {
        FileLogger.logInfoMessages(TAG, "Performing 7.00 Location Migration Tasks");
        FileLogger.logUpgrade(TAG, "Performing 7.00 Location Migration Tasks");
        performMigration();
        migrateLocationHistory();
        cancelOldLocationAlarms();
        deleteOldFields();
    }
}
