/*
 * Builds an XML inventory of apps as a string for upload. At construction it takes a snapshot of
 * the installed packages that have a label, pass the helper's exclusion check and carry the
 * installed flag. buildXml creates a document with a root element and one entry element. It then
 * adds nodes for displayable catalog entries through addResults, recording each entry's region
 * value as a handled package name. Next it adds an installed-package node for every snapshot
 * package not yet recorded, through addRemainingPackages. The document travels in an
 * AtomicReference because each writer call may return a replacement document.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.zalrenex.maas360.android.control.ControlApplication;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class AppInventoryBuilder {
    private static final String TAG = "eg6";
    private final ControlApplication application;
    private final SettingsStore7 settings;
    private final AppSizeHelper filter;
    private final AppInventoryXmlWriter writer;
    /**
     * The snapshot is taken once, in the constructor, so packages installed or removed later are
     * not seen by this instance.
     */
    private final List<PackageInfo> installedPackages;

    public AppInventoryBuilder(ControlApplication application) {
        this.application = application;
        SettingsManager7 settingsManager7 = application.getSettingsManager();
        this.settings = settingsManager7.getSettingsStore();
        this.filter = new AppSizeHelper(application);
        this.writer = new AppInventoryXmlWriter(filter);
        // Must come after filter is assigned, because loading calls isKnownApp and passesFilter,
        // which use it.
        this.installedPackages = loadInstalledPackages();
    }

    private List<PackageInfo> loadInstalledPackages() {
        PackageManager packageManager = application.getBroadcastManager();
        Collection<PackageInfo> allPackages = packageManager.getInstalledPackages();
        
        // The flag and the ignore set are read once per load and passed unchanged to the exclusion
        // check for every package.
        boolean present = application.getFeatureFlags().getAppInventorySettings().isEnabled();
        Set<String> channelSpecificApps = AppCatalogManager4.getInstance().getAppIdSet();
        Set<String> packagesToIgnore = channelSpecificApps;
        
        // The filters run in order: a non-null label, then passesFilter, then the FLAG_INSTALLED
        // bit. A package is kept only when all three hold.
        return allPackages.stream()
                .filter(info -> isKnownApp(info))
                .filter(info -> passesFilter(packagesToIgnore, present, info))
                .filter(info -> (info.applicationInfo.flags & ApplicationInfo.FLAG_INSTALLED) == ApplicationInfo.FLAG_INSTALLED)
                .collect(Collectors.toList());
    }

    /**
     * Linear search over the snapshot. Returns the first exact package-name match, or null when
     * none matches, and buildAppNode then receives that null.
     */
    private PackageInfo findPackageInfo(String packageName) {
        return installedPackages.stream()
                .filter(info -> info.packageName.equals(packageName))
                .findFirst()
                .orElse(null);
    }

    private void addAppResults(List<String> packagesAdded, AtomicReference<Document> docRef,
                               Element rootElement, AgentSettings agentSettings) {
        String urls = agentSettings.getServerUrl();
        // The server URL setting may hold several comma-separated values, and one node is built
        // per value, so "a,b" yields two writer calls for the same entry.
        String[] urlArray = urls.split(",");
        // The region value is recorded as a handled package name before any node is built, so
        // addPackageIfMissing later skips the installed package with that name.
        packagesAdded.add(agentSettings.getRegion());
        
        for (String url : urlArray) {
            // Installed entries get an app node built with the matching snapshot PackageInfo,
            // which may be null. Other entries get a catalog node.
            Document doc = filter.isInstalled(agentSettings)
                ? writer.buildAppNode(docRef.get(), rootElement, url, agentSettings, findPackageInfo(agentSettings.getRegion()))
                : writer.buildCatalogNode(docRef.get(), rootElement, url, agentSettings);
            // A null result leaves the previous document in place.
            if (doc != null) {
                docRef.set(doc);
            }
        }
    }

    /**
     * Adds an installed-package node only for names not recorded by addAppResults. It does not
     * record the name itself.
     */
    private void addPackageIfMissing(List<String> packagesAdded, AtomicReference<Document> docRef,
                                     Element rootElement, PackageInfo info) {
        if (packagesAdded.contains(info.packageName)) {
            return;
        }
        Document doc = writer.buildInstalledNode(docRef.get(), rootElement, info);
        docRef.set(doc);
    }

    private boolean isKnownApp(PackageInfo info) {
        return filter.getAppLabel(info) != null;
    }

    /**
     * Keeps a package when the helper's isExcludedPackage returns true. The ignore set is passed
     * both as a set and as a precomputed membership test for this package.
     */
    private boolean passesFilter(Set<String> packagesToIgnore, boolean present, PackageInfo info) {
        return filter.isExcludedPackage(info.applicationInfo, info.packageName, packagesToIgnore, present,
            packagesToIgnore.contains(info.packageName));
    }

    public void addResults(AtomicReference<Document> docRef, Element rootElement, boolean isAppUploadFlow, List<String> packagesAdded) {
        Stream<AgentSettings> stream;
        // The upload flow queries category "-1". Otherwise the category argument is the stored
        // LastAppResultsUploadedTime setting.
        if (isAppUploadFlow) {
            stream = AppCatalogManager4.getInstance().getAppsByCategory("-1").stream();
        } else {
            String lastUploadedTime = settings.getValue("LastAppResultsUploadedTime");
            stream = AppCatalogManager4.getInstance().getAppsByCategory(lastUploadedTime).stream();
        }
        
        // Only entries the helper reports as displayable produce nodes.
        stream.filter(filter::isDisplayable)
            .forEach(s -> addAppResults(packagesAdded, docRef, rootElement, s));
    }

    public void addRemainingPackages(AtomicReference<Document> docRef, Element rootElement, List<String> packagesAdded) {
        installedPackages.forEach(info -> addPackageIfMissing(packagesAdded, docRef, rootElement, info));
    }

    /**
     * Returns the serialized XML. If building the document, a writer call or serialization throws,
     * the error is logged and an empty string is returned.
     */
    public String buildXml(boolean isAppUploadFlow) {
        DeviceUtils2.logMemoryUsage(TAG, application);
        List<String> packagesAdded = new ArrayList<String>();

        try {
            DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
            Document doc = documentBuilder.newDocument();

            Element rootElement = doc.createElement(AppInventoryXmlWriter.PUBLIC_FLAG);
            rootElement.setAttribute("type", UploadDataType.ANDROID_INSTALLED_SOFTWARE.getValue());
            doc.appendChild(rootElement);

            // All app and package nodes are appended under this entry element, not under the root.
            Element entryElement = doc.createElement(AppInventoryXmlWriter.ENTRY_TAG);
            rootElement.appendChild(entryElement);

            AtomicReference<Document> docRef = new AtomicReference<Document>(doc);

            addResults(docRef, entryElement, isAppUploadFlow, packagesAdded);
            // Must run after addResults so packagesAdded already holds the catalog names. Run
            // first, with an empty list, it would give every snapshot package an installed-package
            // node, including catalog-managed ones.
            addRemainingPackages(docRef, entryElement, packagesAdded);

            return writer.serialize(docRef.get());
        } catch (Exception e){
            FileLogger.logError(TAG, e);
        }
        return "";
    }
}
