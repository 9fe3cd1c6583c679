/*
 * Maps portal ids to the Android package names that make up each app group. The enum constants are
 * built when PortalAppGroup is first used. Several of them derive their package from this app's
 * own package name through AppPackageHelper, so the static packageName, and with it AppContext,
 * must be ready by then. findByPortalId does the lookup: it scans the constants and returns the
 * package list of the first group that matches.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class  PortalPackages {

    private static final  String  TAG = "en3";

    /**
     * Read once when PortalPackages is initialised. The enum constants read this field, and that
     * read triggers the initialisation, so AppContext.getContext() must already return a context
     * at that point.
     */
    static  String packageName = AppContext.getContext().getPackageName();

    public enum  PortalAppGroup {
        /**
         * Four of the first eleven groups carry no packages, so looking them up yields an empty
         * list. The other seven are resolved from packageName, and five of them resolve to the
         * same package from getPimPackage.
         */
        MAAS360_APP_CATALOG("maas360_app_catalog", Collections.emptyList()),
        MAAS360_DOCS("maas360_docs", ObjectListUtils.asList(AppPackageHelper.getDocsPackage(packageName))),
        MAAS360_BROWSER("maas360_browser", ObjectListUtils.asList(AppPackageHelper.getSecureBrowserPackage(packageName))),
        MAAS360_MESSAGES("maas360_messages", Collections.emptyList()),
        MAAS360_EMAIL("maas360_email", ObjectListUtils.asList(AppPackageHelper.getPimPackage(packageName))),
        MAAS360_CALENDAR("maas360_calendar", ObjectListUtils.asList(AppPackageHelper.getPimPackage(packageName))),
        MAAS360_CONTACTS("maas360_contacts", ObjectListUtils.asList(AppPackageHelper.getPimPackage(packageName))),
        MAAS360_TASKS("maas360_tasks", ObjectListUtils.asList(AppPackageHelper.getPimPackage(packageName))),
        MAAS360_NOTES("maas360_note", ObjectListUtils.asList(AppPackageHelper.getPimPackage(packageName))),
        MAAS360_BLUETOOTH_SETTINGS("maas360_bluetooth_settings", Collections.emptyList()),
        MAAS360_WIFI_SETTINGS("maas360_wifi_settings", Collections.emptyList()),
        /**
         * Each system_app group lists fixed package names across several vendor namespaces, kept
         * in the order written.
         */
        CALENDAR("system_app_calendar",
                ListBuilder.listOfSix("com.android.calendar", "com.google.android.calendar", "com.samsung.android.calendar", "jp.kyocera.calendar", "com.htc.calendar", "com.sonymobile.calendar")),
        CAMERA("system_app_camera",
                UnmodifiableLists.toUnmodifiableList(new String[]{"com.sec.android.app.camera", "com.asus.camera", "com.google.android.GoogleCamera", "com.motorola.camera", "com.android.camera2", "com.lge.camera", "com.oneplus.camera", "com.android.camera", "jp.kyocera.camera", "com.htc.camera", "com.sonyericsson.android.camera", "org.codeaurora.snapcam"})),
        CHROME("system_app_chrome", ObjectListUtils.asList("com.android.chrome")),
        CONTACTS("system_app_contacts",
                ListUtils3.listOf("com.android.contacts", "com.asus.contacts", "com.google.android.contacts", "com.android.providers.contacts", "com.samsung.android.contacts", "com.samsung.android.app.contacts", "com.htc.contacts", "com.sonymobile.android.contacts")),
        DIALER("system_app_dialer",
                UnmodifiableLists.toUnmodifiableList(new String[]{"com.android.phone", "com.asus.asusincallui", "com.google.android.dialer", "com.android.dialer", "com.android.providers.telephony", "com.android.incallui", "com.android.server.telecom", "com.qualcomm.qti.networksetting", "com.sonymobile.android.dialer", "com.samsung.android.incallui", "com.android.incallui", "com.samsung.android.dialer"})),
        GALLERY("system_app_gallery",
                UnmodifiableLists.toUnmodifiableList(new String[]{"com.sec.android.gallery3d", "com.asus.gallery", "com.google.android.gallery3d", "com.motorola.MotGallery2", "com.flayvr.flayvr", "com.android.gallery3d", "com.oneplus.gallery", "com.google.android.apps.photos", "com.miui.gallery", "com.cyngn.gallerynext", "com.htc.album", "com.motorola.gallery", "com.cooliris.media", "com.android.gallery", "com.amazon.photos", "com.google.android.apps.plus", "com.lenovo.scgqc"})),
        GMAIL("system_app_gmail", ObjectListUtils.asList("com.google.android.gm")),
        SETTINGS("system_app_settings",
                Lists2.listOf("com.sec.android.settings", "com.android.settings", "com.lge.settings.easy", "com.xioami.providers.appindex")),
        PLAYSTORE("system_app_playstore", ObjectListUtils.asList("com.android.vending"));

        private final List<String> packages;
        private final String portalId;

        /**
         * Wraps whatever list the builder returned in an unmodifiable view, so callers of
         * getPackages cannot change a group's packages.
         */
        PortalAppGroup(String portalId, List<String> packages) {
            this.portalId = portalId;
            this.packages = Collections.unmodifiableList(packages);
        }

        /**
         * Compares ids while ignoring case and walks the constants in declaration order, so the
         * first match wins. peek logs only that match, because findFirst stops the stream there.
         * When nothing matches, including for a null id, this returns a new, empty, mutable
         * ArrayList, whereas a match returns the group's unmodifiable list.
         */
        public static List<String> findByPortalId(String aProtaId) {
            return Arrays.stream(values())
                    .filter(p -> p.getPortalId().equalsIgnoreCase(aProtaId))
                    .peek(p -> FileLogger.logInfoMessages(getTag(), "Found package for portal id : " + p))
                    .map(PortalAppGroup::getPackages)
                    .findFirst()
                    .orElse(new ArrayList<>());
        }

        public List<String> getPackages() {
            return packages;
        }

        public String getPortalId() {
            return portalId;
        }
    }

    /**
     * Gives the enum's logging lambda access to the outer TAG.
     */
    static String getTag() { return TAG;}
}
