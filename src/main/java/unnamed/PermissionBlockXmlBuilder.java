/*
 * Reports, as an XML document, which permission categories are not granted to this app and to
 * several related packages. generateReport reads the enabled package list, fills one category set
 * per package through collectPermissions, and then calls buildPermissionXml. buildPermissionXml
 * turns every non-empty set into entries under a list element and serialises the DOM to a string.
 * collectPermissions maps each requested Android permission to a category with
 * mapPermissionToCategory and keeps only those not granted. The sets are instance fields, so a set
 * collected on one call stays for the next call when that package is skipped.
 */
package unnamed;

import android.Manifest;
import android.app.AlarmManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.io.ByteArrayOutputStream;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class PermissionBlockXmlBuilder {

    private final static String logTag = "t15";
    /**
     * One category set per package, written by generateReport and read by buildPermissionXml. Each
     * stays null until its package is first collected.
     */
    private Set<String> ownAppPermissions;
    private Set<String> docsPermissions;
    private Set<String> pimPermissions;
    private Set<String> secureBrowserPermissions;
    private Set<String> secureViewerPermissions;
    private Set<String> secureEditorPermissions;
    private Set<String> kioskPermissions;
    private Set<String> secondaryKioskPermissions;
    private Set<String> ninthPartnerPermissions;
    private Set<String> tenthPartnerPermissions;

    /**
     * Each name comes from ObjectUtils2.fromCodes. ROOT_TAG names the root element, ATTR_NAME and
     * ATTR_VALUE its attribute, LIST_TAG the list element, ENTRY_TAG each entry, and NAME_TAG and
     * VALUE_TAG an entry's two children.
     */
    private static final String ROOT_TAG = ObjectUtils2.fromCodes(new Integer[]{100, 101, 118, 105, 99, 101, 68, 97, 116, 97});
    private static final String ENTRY_TAG = ObjectUtils2.fromCodes(new Integer[]{112, 101, 114, 109, 105, 115, 115, 105, 111, 110});
    private static final String NAME_TAG = ObjectUtils2.fromCodes(new Integer[]{97, 112, 112, 78, 97, 109, 101});
    private static final String VALUE_TAG = ObjectUtils2.fromCodes(new Integer[]{112, 101, 114, 109, 105, 115, 115, 105, 111, 110, 78, 97, 109, 101});
    private static final String ATTR_NAME = ObjectUtils2.fromCodes(new Integer[]{116, 121, 112, 101});
    private static final String ATTR_VALUE = ObjectUtils2.fromCodes(new Integer[]{66, 108, 111, 99, 107, 101, 100, 80, 101, 114, 109, 105, 115, 115, 105, 111, 110, 115});
    private static final String LIST_TAG = ObjectUtils2.fromCodes(new Integer[]{112, 101, 114, 109, 105, 115, 115, 105, 111, 110, 115});
    /**
     * This app's own package name, read once at construction. It labels the own app's entries and
     * is the input from which the related package names are derived.
     */
    private String packageName;

    public PermissionBlockXmlBuilder() {
        super();
        packageName = ControlApplication.getInstance().getPackageName();
    }


    /**
     * Returns a new set only when the package requests at least one permission. Otherwise the set
     * passed in comes back unchanged, which may be null or a set from an earlier call.
     */
    private Set<String> collectPermissions(final String targetPackage, Set<String> permissions) {
        try {
            final PackageManager packageManager = ControlApplication.getInstance().getPackageManager();
            final PackageInfo packageInfo = packageManager.getPackageInfo(targetPackage, PackageManager.GET_PERMISSIONS);
            final String[] requestedPermissions = packageInfo.requestedPermissions;
            if (requestedPermissions != null && requestedPermissions.length > 0) {
                permissions = new HashSet<>();

                for (final String requestedPermission : requestedPermissions) {
                    // A permission mapped to "" has no reported category and is skipped before its
                    // grant state is checked.
                    String permissionCategory = mapPermissionToCategory(requestedPermission);
                    if (!permissionCategory.isEmpty()) {
                        int permissionStatus = packageManager.checkPermission(requestedPermission, targetPackage);
                        // Only permissions that are not granted are kept, and they are kept by
                        // category, so several denied permissions in one group give one entry. For
                        // example, SEND_SMS and READ_SMS both denied add just "SMS".
                        if (PackageManager.PERMISSION_GRANTED != permissionStatus) {
                            permissions.add(permissionCategory);
                        }
                    }
                }
            }
            // On Android 12 (S) and later, and only for this app's own package, missing exact
            // alarm access adds "Exact Alarms", whether or not that permission was requested.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && packageName.equals(targetPackage)) {
                AlarmManager alarmManager = (AlarmManager) ControlApplication.getInstance().getSystemService(Context.ALARM_SERVICE);
                if (!AlarmScheduler3.canScheduleExact(alarmManager)) {
                    permissions.add(mapPermissionToCategory(Manifest.permission.SCHEDULE_EXACT_ALARM));
                }
            }
        } catch (final Exception ex) {
            // Any failure, such as getPackageInfo throwing for a package that is not installed, is
            // logged, and the set as it stood is returned.
            FileLogger.logErrorMessages(logTag, new String[]{"Exception while getting MaaS permission details for package ", targetPackage});
        }
        return permissions;
    }

    /**
     * Returns the serialised XML, or null if building or transforming fails. The result is logged
     * in both cases.
     */
    private String buildPermissionXml() {
        String result;
        final DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
        try {
            // root elements
            final DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
            final Document doc = docBuilder.newDocument();
            final Element rootElement = doc.createElement(ROOT_TAG);
            doc.appendChild(rootElement);

            // The root element carries a single attribute; both its name and its value come from
            // the constants above.
            final Attr attrType = doc.createAttribute(ATTR_NAME);
            attrType.setValue(ATTR_VALUE);
            rootElement.setAttributeNode(attrType);

            final Element permissionList = doc.createElement(LIST_TAG);
            rootElement.appendChild(permissionList);

            // Packages are written in a fixed order, starting with the own app. A null or empty
            // set adds nothing, so when every set is empty the document holds only an empty list
            // element.
            if (ownAppPermissions != null && !ownAppPermissions.isEmpty()) {
                appendPermissionEntries(permissionList, doc, packageName, ownAppPermissions);
            }
            if (docsPermissions != null && !docsPermissions.isEmpty()) {
                appendPermissionEntries(permissionList, doc, PackageNames.getDocsPackage(packageName), docsPermissions);
            }
            if (pimPermissions != null && !pimPermissions.isEmpty()) {
                appendPermissionEntries(permissionList, doc, PackageNames.getPimPackage(packageName), pimPermissions);
            }
            if (secureBrowserPermissions != null && !secureBrowserPermissions.isEmpty()) {
                appendPermissionEntries(permissionList, doc, PackageNames.getSecureBrowserPackage(packageName), secureBrowserPermissions);
            }
            if (secureViewerPermissions != null && !secureViewerPermissions.isEmpty()) {
                appendPermissionEntries(permissionList, doc, PackageNames.getSecureViewerPackage(packageName), secureViewerPermissions);
            }
            if (secureEditorPermissions != null && !secureEditorPermissions.isEmpty()) {
                appendPermissionEntries(permissionList, doc, PackageNames.getSecureEditorPackage(packageName), secureEditorPermissions);
            }

            if (kioskPermissions != null && !kioskPermissions.isEmpty()) {
                //get Kiosk Package
                String kioskPackageName = KioskPackageResolver.resolveKioskPackage(packageName);
                appendPermissionEntries(permissionList, doc, kioskPackageName, kioskPermissions);
            }

            if (secondaryKioskPermissions != null && !secondaryKioskPermissions.isEmpty()) {
                // The secondary kiosk, remote control and VPN package names are fixed lookups that
                // do not depend on the own package name.
                appendPermissionEntries(permissionList, doc, PackageNames.getSecondaryKioskPackage(), secondaryKioskPermissions);
            }

            if (ninthPartnerPermissions != null && !ninthPartnerPermissions.isEmpty()) {
                appendPermissionEntries(permissionList, doc, PackageNames.getRemoteControlPackage(), ninthPartnerPermissions);
            }
            if (tenthPartnerPermissions != null && !tenthPartnerPermissions.isEmpty()) {
                appendPermissionEntries(permissionList, doc, PackageNames.getVpnPackage(), tenthPartnerPermissions);
            }

            // write the content into xml strings
            final Transformer transformer = TransformerFactory.newInstance().newTransformer();
            final DOMSource source = new DOMSource(doc);
            final ByteArrayOutputStream xmlOutputStream = new ByteArrayOutputStream();
            final StreamResult streamResult = new StreamResult(xmlOutputStream);

            // The transformer has default output settings, and the whole document is written into
            // the in-memory stream.
            transformer.transform(source, streamResult);
            // new String decodes the bytes with the platform's default charset.
            result = new String(xmlOutputStream.toByteArray());
        } catch (final Exception pce) {
            FileLogger.logErrorWithDetails(logTag, pce, "Exception while creating permission xml data");
            result = null;
        }
        FileLogger.logInfoMessages(logTag,"Blocked Permissions info : "+result);
        return result;
    }

    /**
     * Adds one entry per category in the set. The entries follow the set's iteration order, which
     * a HashSet does not fix.
     */
    private void appendPermissionEntries(Element root, Document doc, String packageName, Set<String> permissionSet) {
        for (final String permissionName : permissionSet) {
            root.appendChild(createPermissionEntry(doc, packageName, permissionName));
        }
    }

    /**
     * Each entry has two text children: the package name under NAME_TAG and the category under
     * VALUE_TAG.
     */
    private Element createPermissionEntry(Document doc, String appName, String permissionName) {
        final Element entry = doc.createElement(ENTRY_TAG);

        Node childNode = doc.createElement(NAME_TAG);
        childNode.appendChild(doc.createTextNode(appName));
        entry.appendChild(childNode);

        childNode = doc.createElement(VALUE_TAG);
        childNode.appendChild(doc.createTextNode(permissionName));
        entry.appendChild(childNode);

        return entry;
    }

    /**
     * Maps a permission to the category shown in the report, or to "" when it is not reported.
     * collectPermissions drops any permission that maps to "".
     */
    private String mapPermissionToCategory(final String permission) {
        String permissionCategory;
        switch (permission) {
            case Manifest.permission.READ_CALL_LOG:
            case Manifest.permission.READ_PHONE_STATE:
            case Manifest.permission.CALL_PHONE:
            case Manifest.permission.WRITE_CALL_LOG:
            case Manifest.permission.USE_SIP:
            case Manifest.permission.PROCESS_OUTGOING_CALLS:
            case Manifest.permission.ADD_VOICEMAIL:
                permissionCategory = "Phone";
                break;
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                permissionCategory = "Location";
                break;
            case Manifest.permission.SEND_SMS:
            case Manifest.permission.RECEIVE_SMS:
            case Manifest.permission.READ_SMS:
            case Manifest.permission.RECEIVE_WAP_PUSH:
            case Manifest.permission.RECEIVE_MMS:
            case "android.permission.READ_CELL_BROADCASTS":
                permissionCategory = "SMS";
                break;
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                permissionCategory = "Storage";
                break;
            case Manifest.permission.WRITE_CONTACTS:
            case Manifest.permission.GET_ACCOUNTS:
            case Manifest.permission.READ_CONTACTS:
                permissionCategory = "Contacts";
                break;
            case Manifest.permission.CAMERA:
                permissionCategory = "Camera";
                break;
            case Manifest.permission.READ_CALENDAR:
            case Manifest.permission.WRITE_CALENDAR:
                permissionCategory = "Calendar";
                break;
            case Manifest.permission.RECORD_AUDIO:
                permissionCategory = "Microphone";
                break;
            case Manifest.permission.READ_PHONE_NUMBERS:
                // Version-gated categories map to "" below the stated release, so they are
                // dropped. For example, READ_PHONE_NUMBERS on Android 10 (Q) gives "" because Q is
                // below R.
                permissionCategory = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? "Phone" : "";
                break;
            case Manifest.permission.ACCESS_BACKGROUND_LOCATION:
                permissionCategory = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? "Location" : "";
                break;
            case Manifest.permission.BLUETOOTH_CONNECT:
                permissionCategory = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? "Bluetooth" : "";
                break;
            case Manifest.permission.POST_NOTIFICATIONS:
                // This case does its version check through DeviceStateHelper rather than
                // Build.VERSION.
                permissionCategory = DeviceStateHelper.isAndroidTOrAbove() ?   "Notifications" : "";
                break;
            case Manifest.permission.SCHEDULE_EXACT_ALARM:
                // Always mapped, so collectPermissions can add "Exact Alarms" from its separate
                // exact alarm check without going through the requested list.
                permissionCategory = "Exact Alarms";
                break;
            default:
                permissionCategory = "";
        }

        return permissionCategory;
    }

    /**
     * A related app counts only when it is in the policy's enabled package list and the broadcast
     * manager also reports it enabled.
     */
    private boolean isAppEligible(ControlApplication controlApplication, final List<String> enabledPackages, final String trustedPackageName) {
        return (enabledPackages.contains(trustedPackageName) && controlApplication.getBroadcastManager().isEnabled(trustedPackageName));
    }

    /**
     * Collects all sets first, then builds the XML. The order matters because buildPermissionXml
     * reads the fields this method fills.
     */
    public String generateReport() {
        final ControlApplication controlApplication = ControlApplication.getInstance();
        List<String> enabledPackagesList = controlApplication.getSettingsManager().getPolicySettings().getEnabledPackages();
        // The own app is collected on every call, with no eligibility check.
        ownAppPermissions = collectPermissions(packageName, ownAppPermissions);

        // Missing usage access is reported as a blocked permission as well
        if (!UsageAccessChecker.hasUsageAccess(controlApplication)) {
            ownAppPermissions.add("Usage Access");
        }

        // These five packages are derived from the own package name, and each must pass
        // isAppEligible before it is collected.
        if (isAppEligible(controlApplication, enabledPackagesList, PackageNames.getDocsPackage(packageName))) {
            docsPermissions = collectPermissions(PackageNames.getDocsPackage(packageName), docsPermissions);
        }
        if (isAppEligible(controlApplication, enabledPackagesList, PackageNames.getPimPackage(packageName))) {
            pimPermissions = collectPermissions(PackageNames.getPimPackage(packageName), pimPermissions);
        }
        if (isAppEligible(controlApplication, enabledPackagesList, PackageNames.getSecureBrowserPackage(packageName))) {
            secureBrowserPermissions = collectPermissions(PackageNames.getSecureBrowserPackage(packageName), secureBrowserPermissions);
        }
        if (isAppEligible(controlApplication, enabledPackagesList, PackageNames.getSecureViewerPackage(packageName))) {
            secureViewerPermissions = collectPermissions(PackageNames.getSecureViewerPackage(packageName), secureViewerPermissions);
        }
        if (isAppEligible(controlApplication, enabledPackagesList, PackageNames.getSecureEditorPackage(packageName))) {
            secureEditorPermissions = collectPermissions(PackageNames.getSecureEditorPackage(packageName), secureEditorPermissions);
        }

        // The following packages are checked without the enabled package list
        if (controlApplication.getBroadcastManager().isEnabled(PackageNames.getSecondaryKioskPackage())) {
            secondaryKioskPermissions = collectPermissions(PackageNames.getSecondaryKioskPackage(), secondaryKioskPermissions);
        }

        // KioskPackageResolver is called twice here, once for the check and once for the
        // collection.
        if (controlApplication.getBroadcastManager().isEnabled(KioskPackageResolver.resolveKioskPackage(packageName))) {
            kioskPermissions = collectPermissions(KioskPackageResolver.resolveKioskPackage(packageName), kioskPermissions);
        }

        if (controlApplication.getBroadcastManager().isEnabled(PackageNames.getRemoteControlPackage())) {
            ninthPartnerPermissions = collectPermissions(PackageNames.getRemoteControlPackage(), ninthPartnerPermissions);
        }
        if (controlApplication.getBroadcastManager().isEnabled(PackageNames.getVpnPackage())) {
            tenthPartnerPermissions = collectPermissions(PackageNames.getVpnPackage(), tenthPartnerPermissions);
        }

        // A set left from an earlier call is reported again when its package was not collected on
        // this call.
        return buildPermissionXml();
    }
}
