/*
 * Builds an XML report of the services running on the device. buildReport walks ActivityManager's
 * running services and keeps those that are started or have a client label and have flag bit 8
 * clear. It can limit them to an allow-list of packages, then records package, service name,
 * label, uptime and memory in a ServiceEntry for each one. toXml serializes the entries under
 * ROOT_TAG and SERVICES_TAG and returns the text. getReport is the only public entry; it returns
 * null when showFailure is true, when no service list is returned, or when XML building fails.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Debug;
import android.os.SystemClock;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class RunningServicesReport {
    private static final String TAG = "vu5";
    /**
     * These element names are built from character-code arrays by ObjectUtils2.fromCharCodes when
     * the class loads; toXml uses them for every element it creates.
     */
    private static final String ROOT_TAG = ObjectUtils2.fromCharCodes(new Integer[]{100, 101, 118, 105, 99, 101, 68, 97, 116, 97});
    private static final String APP_NAME_TAG = ObjectUtils2.fromCharCodes(new Integer[]{115, 111, 102, 116, 119, 97, 114, 101, 78, 97, 109, 101});
    private static final String SERVICE_NAME_TAG = ObjectUtils2.fromCharCodes(new Integer[]{115, 111, 102, 116, 119, 97, 114, 101, 73, 68});
    private static final String SERVICES_TAG = ObjectUtils2.fromCharCodes(new Integer[]{115, 101, 114, 118, 105, 99, 101, 115});
    private static final String SERVICE_TAG = ObjectUtils2.fromCharCodes(new Integer[]{115, 101, 114, 118, 105, 99, 101});
    private static final String PACKAGE_TAG = ObjectUtils2.fromCharCodes(new Integer[]{115, 101, 114, 118, 105, 99, 101, 78, 97, 109, 101});
    private static final String MEMORY_TAG = ObjectUtils2.fromCharCodes(new Integer[]{109, 101, 109, 111, 114, 121, 85, 115, 101, 100});
    private static final String STATUS_TAG = ObjectUtils2.fromCharCodes(new Integer[]{114, 117, 110, 110, 105, 110, 103, 84, 105, 109, 101});

    private Context context;

    public RunningServicesReport(Context context) {
        this.context = context;
    }

    /**
     * A null list gives null; an empty list still produces a root with an empty services element.
     */
    private String toXml(ArrayList<ServiceEntry> runningServices) {
        if (runningServices == null) {
            return null;
        }

        Document doc;

        try {
            doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element root = doc.createElement(ROOT_TAG);
            // The root's type attribute is taken from UploadDataType.RUNNING_SERVICES.
            root.setAttribute("type", UploadDataType.RUNNING_SERVICES.getValue());
            doc.appendChild(root);

            Node serviceNode = doc.createElement(SERVICES_TAG);
            root.appendChild(serviceNode);

            Node child;
            for (ServiceEntry svc : runningServices) {
                // Each entry has its own try, so an entry that fails is logged and skipped without
                // losing the entries already added.
                try {
                    Node n = doc.createElement(SERVICE_TAG);
                    // Entries without a package name are dropped. Such entries come from
                    // buildReport when the service lookup threw NameNotFoundException.
                    if (svc.getPackageName() == null || svc.getPackageName().equals(""))
                        continue;

                    child = doc.createElement(PACKAGE_TAG);
                    child.appendChild(doc.createTextNode(svc.getPackageName()));
                    n.appendChild(child);
                    // Optional children are written only when their value is non-empty, so a
                    // service element can hold just its package.
                    if (!TextUtils.isEmpty(svc.getAppName())) {
                        child = doc.createElement(APP_NAME_TAG);
                        child.appendChild(doc.createTextNode(svc.getAppName()));
                        n.appendChild(child);
                    }

                    if (!TextUtils.isEmpty(svc.getServiceName())) {
                        child = doc.createElement(SERVICE_NAME_TAG);
                        child.appendChild(doc.createTextNode(svc.getServiceName()));
                        n.appendChild(child);
                    }

                    if (!TextUtils.isEmpty(svc.getMemoryUsage())) {
                        child = doc.createElement(MEMORY_TAG);
                        child.appendChild(doc.createTextNode(svc.getMemoryUsage()));
                        n.appendChild(child);
                    }

                    if (!TextUtils.isEmpty(svc.getStatus())) {
                        child = doc.createElement(STATUS_TAG);
                        child.appendChild(doc.createTextNode(svc.getStatus()));
                        n.appendChild(child);
                    }

                    serviceNode.appendChild(n);
                } catch (Exception ex) {
                    FileLogger.logErrorWithDetails(TAG, ex, "Exception," + ex.getMessage());
                }
            }  // end of for loop
        } catch (ParserConfigurationException e) {
            FileLogger.logError(TAG, e);
            return null;
        }

        try {
            // A Transformer with no stylesheet copies the DOM unchanged to the stream; the bytes
            // are then decoded with the platform default charset.
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            DOMSource source = new DOMSource(doc);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            StreamResult streamResult = new StreamResult(baos);
            transformer.transform(source, streamResult);
            return new String(baos.toByteArray());
        } catch (Exception ex) {
            FileLogger.logError(TAG, ex);
            return null;
        }
    }

    /**
     * Returns the union of the restricted and required app keys from the app policy, the given app
     * ids, the packages related to this application's own package, and the helper package when the
     * multi-OEM helper is enabled.
     */
    private HashSet<String> allowedPackages(Set<String> appIdList) {
        HashSet<String> allowedPackages = new HashSet<>();
        ControlApplication controlApplication = ControlApplication.getInstance();
        CollectionManager cm = controlApplication.getFeatureFlags().getPolicyRegistry();
        // With no policy registry or no app policy, the policy packages are left out and only the
        // other sources fill the set.
        AppPolicyManager appPolicy = cm != null ? cm.getAppPolicy() : null;
        if (appPolicy != null) {
            allowedPackages.addAll(appPolicy.getRestrictedApps().keySet());
            allowedPackages.addAll(appPolicy.getRequiredApps().keySet());
        }
        allowedPackages.addAll(appIdList);
        allowedPackages.addAll(AppPackageHelper.getRelatedPackages(controlApplication.getPackageName()));
        if (MultiOemController.getInstance().isEnabledWithHelper()) {
            allowedPackages.add(MultiOemController.getInstance().getHelperPackage());
        }
        return allowedPackages;
    }

    private String buildReport(boolean showFailure) {
        ArrayList<ServiceEntry> entries = new ArrayList<>();

        PackageManager pkManager = this.context.getPackageManager();
        ActivityManager am = (ActivityManager) this.context.getSystemService(Context.ACTIVITY_SERVICE);
        // At most 1000 services are returned.
        List<ActivityManager.RunningServiceInfo> svcs = am.getRunningServices(1000);
        // When reporting filtering is off, allowedPackages stays empty and is never consulted.
        boolean filterPkg = ControlApplication.getInstance().getFeatureFlags().getReportingFeatures().isEnabled();
        HashSet<String> allowedPackages = new HashSet<>();
        if (filterPkg) {
            Set<String> appIdList = AppCatalogManager.getInstance().getAppIdSet();
            allowedPackages = allowedPackages(appIdList);

        }

        if (svcs != null) {
            for (ActivityManager.RunningServiceInfo svc : svcs) {
                // A service is kept when it was started or has a client label, and its flags have
                // bit 8 clear.
                if ((svc.started || svc.clientLabel != 0) && (svc.flags & 8) == 0) {
                    ServiceEntry entry = new ServiceEntry();
                    try {
                        PackageManager manager = this.context.getPackageManager();
                        ServiceInfo svi = manager.getServiceInfo(svc.service, 0);

                        // When filtering, a package outside the allow-list skips the service
                        // entirely; it adds no entry.
                        if (filterPkg && !allowedPackages.contains(svi.packageName)) {
                            continue;
                        }
                        entry.setPackageName(svi.packageName);
                        entry.setServiceName(svi.name);

                        String appLabel = (String) svi.loadLabel(pkManager);
                        if (appLabel != null) {
                            // Order matters: "\n\r" pairs become one space before lone characters
                            // are handled. Example: "A\n\rB\r\nC" becomes "A B\r\nC", then "A B\r
                            // C", then "A B C".
                            appLabel = appLabel.replaceAll("\n\r", " ");
                            appLabel = appLabel.replaceAll("\n", " ");
                            appLabel = appLabel.replaceAll("\r", "");
                        }
                        entry.setAppName(appLabel);
                    } catch (PackageManager.NameNotFoundException ex) {
                    }

                    // Only services with restarting == 0 are added, including those whose lookup
                    // failed above. Uptime is milliseconds since activeSince divided by 60000; for
                    // example, 150000 ms gives 2.5 minutes.
                    if (svc.restarting == 0L) {
                        entry.setUptimeMinutes((SystemClock.uptimeMillis() - svc.activeSince) / 60000.0D);
                        Debug.MemoryInfo[] versions = am.getProcessMemoryInfo(new int[]{svc.pid});
                        if (versions != null) {
                            Debug.MemoryInfo mInfo = versions[0];
                            // getTotalPss is in kilobytes, so dividing by 1024 gives megabytes;
                            // for example, 51200 gives 50.0.
                            entry.setMemoryMb((double) mInfo.getTotalPss() / 1024.0D);
                        }
                        entries.add(entry);
                    }

                }
            }
            // With showFailure true, no XML is built and the method falls through to return null,
            // even when services were found.
            if (!showFailure) {
                return this.toXml(entries);
            }
        }
        return null;
    }

    public String getReport(boolean showFailure) {
        return this.buildReport(showFailure);
    }
}
