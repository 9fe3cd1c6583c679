/*
 * Keeps the stored set of proximity zones, both geo fences and Wi-Fi networks, in step with what
 * the server sends. Manifest XML strings are parsed into zones, and zones the handler's store
 * already knows keep their check-in state. The received zones are then diffed by id against the
 * config store into insert, update and delete groups. A non-empty diff is saved and committed to
 * the shared repository, and then the app component is refreshed. applyLocations also stores the
 * checked-out policy before the diff and reports check-in against the active profile afterwards.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * This class handles the location sync, computes the manifest diff.
 */
public class LocationSyncHandler implements LocationUpdateListener {

    private static final String TAG = "ku3";
    /**
     * Read only while parsing, to copy check-in status, last check-in time and registration from a
     * known zone; the diff itself uses LocationDataManager's config store.
     */
    private PolicyStore3 store;

    public LocationSyncHandler(PolicyStore3 store) {
        this.store = store;
    }

    /**
     * Uses 1.609344 km per mile; for example, 2 miles become 3218.688 metres.
     */
    private float milesToMeters(float miles) {
        return miles * 1.609344f * 1000;
    }

    /**
     * Returns null when nothing changed, so callers can skip saving and refreshing. Example:
     * stored ids {A, B, C} and received {A (changed), D} give update [A], insert [D] and delete
     * [B, C]. An unchanged A falls in no group.
     */
    private PayloadGroups computeLocationDiff(Collection<ProximityZone> locationList) {
        boolean makeObservers = false;
        LocationDataManager locationDataManager = LocationDataManager.getInstance();
        PolicyStore3 configStorage = locationDataManager.getConfigStore();
        Map<String, ProximityZone> idMap = configStorage.getProfileMap();
        FileLogger.logInfoMessages(TAG, "LOC: Differential update of locations in DB " + locationList.size());
        FileLogger.logInfoMessages(TAG, "LOC: Existing Location Size " + idMap.size());
        List<ProximityZone> locationToInsert = new ArrayList<>();
        List<ProximityZone> locationToUpdate = new ArrayList<>();
        List<ProximityZone> locationToDelete = new ArrayList<>();
        for (ProximityZone pol : locationList) {
            // Zones are matched only by proximity id; isDifferentFrom decides whether a known zone
            // counts as updated.
            if (idMap.containsKey(pol.getProximityId())) {
                ProximityZone temp = idMap.get(pol.getProximityId());
                if (pol.isDifferentFrom(temp)) {
                    FileLogger.logInfoMessages(TAG, "Server fields changed for Id: ", pol.getProximityId());
                    locationToUpdate.add(pol);
                }
            } else {
                locationToInsert.add(pol);
            }
            // Removing each received id leaves in idMap only the stored zones that the server no
            // longer sent. If the same id is received a second time, it is no longer found and
            // goes to the insert group.
            idMap.remove(pol.getProximityId());
        }
        // Whatever was not received anymore gets deleted
        for (String lefOver : idMap.keySet()) {
            locationToDelete.add(idMap.get(lefOver));
        }
        FileLogger.logInfoMessages(TAG, "LOC: Location to Insert Size " + locationToInsert.size());
        // Each non-empty group is handed to the config store and marks that a payload must be
        // returned.
        if (locationToInsert.size() > 0) {
            configStorage.removeProfiles(locationToInsert);
            makeObservers = true;
        }
        FileLogger.logInfoMessages(TAG, "LOC: Location to Update Size " + locationToUpdate.size());
        if (locationToUpdate.size() > 0) {
            configStorage.addProfiles(locationToUpdate);
            makeObservers = true;
        }
        FileLogger.logInfoMessages(TAG, "LOC: Location to Delete Size " + locationToDelete.size());
        if (locationToDelete.size() > 0) {
            configStorage.replaceProfiles(locationToDelete);
            makeObservers = true;
        }
        if (makeObservers) {
            // The payload carries all three lists, including empty ones.
            return new PayloadGroups(locationToInsert, locationToUpdate, locationToDelete);
        } else {
            return null;
        }
    }

    /**
     * Runs after the store and repository are updated, so the report uses the active profile as it
     * stands then.
     */
    private void evaluateCheckoutPolicy(PreferenceStore3 storage) {
        FileLogger.logInfoMessages(TAG, "Evaluating Policy since checkout policy was updated");
        LocationDataManager locationDataManager = LocationDataManager.getInstance();
        PolicyStore3 configStorage = locationDataManager.getConfigStore();
        AppContext appContext = AppContext.getInstance();
        ProximityZone defaultPolicy = configStorage.getActiveProfile();
        CheckInReporter checkinReporter = new CheckInReporter(storage, appContext.getComponent());
        checkinReporter.report(defaultPolicy);
    }

    /**
     * Parses a geo location from the given parameters.
     */
    private ProximityZone parseGeoLocation(Map<String, String> params) {
        // Stays null when a value fails to parse, and parseLocations then drops this entry.
        ProximityZone result = null;
        try {
            String id = params.get("Id");
            String groupId = params.get("AndroidPolGroupId");
            String name = params.get("Name");
            String latitude = params.get("Lat");
            // A missing Lat, Long or Range defaults to 0, so a zone without coordinates is still
            // built at 0,0 with radius 0.
            double lat = 0;
            if (latitude != null) {
                lat = Double.parseDouble(latitude);
            }
            String longitude = params.get("Long");
            double lon = 0;
            if (longitude != null) {
                lon = Double.parseDouble(longitude);
            }
            float radiusMiles = 0;
            float radiusMeters = 0;
            String range = params.get("Range");
            if (null != range) {
                // Range arrives in miles and is stored in metres; for example, "0.5" becomes
                // 804.672 m.
                radiusMiles = Float.parseFloat(range);
                radiusMeters = milesToMeters(radiusMiles);
            }
            String address = params.get("Add");
            result = new ProximityZone();
            result.setBasicInfo(id, name, groupId, 2, null);
            result.setGeoInfo(address, lat, lon, radiusMeters, 0);
        } catch (NumberFormatException e) {
            FileLogger.logErrorMessages(TAG, e.getMessage());
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return result;
    }

    /**
     * Parses a wifi location from the given parameters.
     */
    private ProximityZone parseWifiLocation(Map<String, String> params) {
        // Nothing here parses numbers, so null comes back only if building the zone throws; a
        // missing SSID or BSSID passes through as null.
        ProximityZone result = null;
        try {
            String id = params.get("Id");
            String groupId = params.get("AndroidPolGroupId");
            String name = params.get("Name");
            String ssid = params.get("SSID");
            String bssid = params.get("BSSID");
            result = new ProximityZone();
            result.setBasicInfo(id, name, groupId, 2, null);
            result.setWifiNetwork(ssid, bssid);
        } catch (NumberFormatException e) {
            FileLogger.logErrorMessages(TAG, e.getMessage());
        } catch (Exception e) {
            FileLogger.logError(TAG, e);
        }
        return result;
    }

    /**
     * Called only after a non-empty diff has been saved and committed.
     */
    private void flush() {
        AppContext appContext = AppContext.getInstance();
        appContext.getComponent().refresh();
    }

    /**
     * Parses the wifi/geo location XMLs received in the manifest.
     */
    private List<ProximityZone> parseLocations(List<String> locationsXml, LocationType type) {
        // A string that fails to parse is logged and skipped, zones already taken from it stay in
        // the list, and later strings are still processed.
        List<ProximityZone> list = new ArrayList<>();
        for (String xml : locationsXml) {
            try {
                Document document = parseXml(xml);
                // Each Parameter element becomes at most one zone; getElementsByTagName matches at
                // any depth, so nested param elements are collected as well.
                NodeList nodeList = document.getElementsByTagName("Parameter");
                for (int i = 0; i < nodeList.getLength(); i++) {
                    Node item = nodeList.item(i);
                    if (item.getNodeType() == Node.ELEMENT_NODE) {
                        Map<String, String> params = new HashMap<>();
                        Element iElement = (Element) item;
                        NodeList elementsByTagName = iElement.getElementsByTagName("param");
                        for (int index = 0; index < elementsByTagName.getLength(); index++) {
                            Node sNode = elementsByTagName.item(index);
                            if (sNode.getNodeType() == Node.ELEMENT_NODE) {
                                Element element = (Element) sNode;
                                String value = element.getTextContent();
                                String key = element.getAttribute("name");
                                // If a name attribute repeats within one Parameter, the last value
                                // wins.
                                params.put(key, value);
                            }
                        }
                        ProximityZone temp = null;
                        // Any other type yields no zone, so the entry is dropped.
                        if (type == LocationType.GEO) {
                            temp = parseGeoLocation(params);
                        } else if (type == LocationType.WIFI) {
                            temp = parseWifiLocation(params);
                        }
                        if (null != temp) {
                            // Keep the check-in state of an already known location
                            ProximityZone existingLoc = store.getProfile(temp.getProximityId());
                            if (existingLoc != null) {
                                temp.setCheckedInStatus(existingLoc.getCheckedInStatus());
                                temp.setLastCheckInTime(existingLoc.getLastCheckInTime());
                                temp.setLocationRegistered(existingLoc.getLocationRegistered());
                            }
                            list.add(temp);
                        }
                    }
                }
            } catch (Exception e) {
                FileLogger.logError(TAG, e);
            }
        }
        return list;
    }

    private Document parseXml(String xml) throws IOException, ParserConfigurationException, SAXException {
        DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
        // External entities resolve to empty content
        builder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
        // The string is encoded as UTF-8 bytes for the parser; an unknown charset name would
        // surface as an IOException, which this method declares.
        return builder.parse(new ByteArrayInputStream(xml.getBytes("UTF8")));
    }

    /**
     * A null policy leaves all five stored values as they were; otherwise each one is overwritten
     * from the policy.
     */
    private void updateCheckedOutPolicy(PreferenceStore3 storage, CheckedOutPolicy policy) {
        if (policy != null) {
            FileLogger.logInfoMessages(TAG, "LOC: Updating Details for CheckedOutPolicy");
            storage.putBoolean("CHECKED_OUT_POLICY_FORCED", policy.isForced());
            storage.putString("CHECKED_OUT_POLICY_ID", policy.getId());
            storage.putString("CHECKED_OUT_POLICY_VERSION", policy.getVersion());
            storage.putString("DEFAULT_POLICY_DATA", policy.getData());
            storage.putString("DEFAULT_POL_NAME", policy.getName());
        } else {
            FileLogger.logInfoMessages(TAG, "LOC: Checkout Policy not updated");
        }
    }

    @Override
    public void applyLocations(Collection<ProximityZone> newLocationList, CheckedOutPolicy policy) {
        LocationDataManager locationDataManager = LocationDataManager.getInstance();
        PreferenceStore3 storage = locationDataManager.getStorage();
        PayloadGroups payload;
        // The policy is stored before the diff, so the check-in report at the end sees both
        // changes.
        updateCheckedOutPolicy(storage, policy);
        payload = computeLocationDiff(newLocationList);
        if (payload != null) {
            // The repository is saved and then committed, and only after that is the component
            // refreshed.
            SingletonRepositoryHolder.getInstance().getRepository().save(payload);
            SingletonRepositoryHolder.getInstance().getRepository().commit();
            flush();
        } else {
            FileLogger.logInfoMessages(TAG, "LOC: No new location received via webservice");
        }
        // The report runs when the policy or the zone set changed; with neither change, nothing is
        // reported.
        if (policy != null || payload != null) {
            evaluateCheckoutPolicy(storage);
        }
    }

    @Override
    public void onManifestReceived(List<String> geoLocations, List<String> wifiLocations) {
        // Unlike applyLocations, a manifest update never touches the checked-out policy and never
        // triggers a check-in report.
        PayloadGroups payload = computeManifestDiff(geoLocations, wifiLocations);
        if (payload != null) {
            SingletonRepositoryHolder.getInstance().getRepository().save(payload);
            SingletonRepositoryHolder.getInstance().getRepository().commit();
            flush();
        } else {
            FileLogger.logInfoMessages(TAG, "LOC: No new Locations received in Manifest");

        }
    }


    /**
     * Parses both lists and diffs their combined result against the config store.
     */
    PayloadGroups computeManifestDiff(List<String> geoLocations, List<String> wifiLocations) {
        return computeLocationDiff(collectManifestLocations(geoLocations, wifiLocations));
    }

    /**
     * Geo zones come first, then Wi-Fi zones. Because the diff matches only by id, a Wi-Fi zone
     * that shares an id with a geo zone ends up in the insert group.
     */
    List<ProximityZone> collectManifestLocations(List<String> geoFences, List<String> wifiFences) {

        List<ProximityZone> geoLocationList = parseLocations(geoFences, LocationType.GEO);
        List<ProximityZone> wifiLocationList = parseLocations(wifiFences, LocationType.WIFI);
        FileLogger.logInfoMessages(TAG, "LOC: GeoLocations received in Manifest " + geoLocationList.size());
        FileLogger.logInfoMessages(TAG, "LOC: WifiLocations received in Manifest " + wifiLocationList.size());

        List<ProximityZone> newLocations = new ArrayList<>();
        if (geoLocationList.size() > 0) {
            newLocations.addAll(geoLocationList);
        }
        if (wifiLocationList.size() > 0) {
            newLocations.addAll(wifiLocationList);
        }
        return newLocations;
    }

}
