/*
 * Builds KioskAppItem values for a fixed set of containers (app catalog, browser, calendar,
 * contacts, docs, messages, notes, email, tasks) and checks whether a package name matches one of
 * three companion packages. Each builder looks up a ContainerInfo by key from the
 * ContainerItemStore singleton and treats it as on only when it is present and getEnabled()
 * returns 1. Most builders also ask the broadcast manager whether a package derived from this
 * app's own package name is allowed. When the checks pass, the branded name and icon presence are
 * read from ContainerInfo's static caches under per-container keys; otherwise KioskAppItem(false,
 * false, "", false) is returned. The methods keep no state of their own and can be called in any
 * order.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.ipc.model.v1.KioskAppItem;

public class KioskAppItems {
    /**
     * Tag passed to FileLogger for every debug line this class writes.
     */
    private static final String LOG_TAG = "sl3";

    /**
     * Builds the kiosk item for the app catalog container.
     */
    public static KioskAppItem getAppCatalogItem() {
        // Starts null, but each branch below assigns it, so the method never returns null.
        KioskAppItem appCatalogItem = null;
        // Looks up the container by its fixed key; a null result means no such container is stored
        // and is handled like a disabled one.
        final ContainerInfo appcatalogItem = ContainerItemStore.getInstance(
                ControlApplication.getInstance()).getContainerInfo("container_apps");
        // Only an enabled value of exactly 1 counts; 0 or any other value falls to the else
        // branch. Unlike most builders here, no package permission check is made for the app
        // catalog.
        if (null != appcatalogItem && appcatalogItem.getEnabled() == 1) {
            // Icon presence is reduced to a boolean; the bitmap itself is not kept in the item.
            final boolean appcatalogIconExist = (ContainerInfo
                    .getCachedBitmap("brandedAndroidAppShortcutIcon") != null);
            final String appcatalogName = ContainerInfo
                    .getCachedString("brandedAndroidAppShortcutName");
            FileLogger.logDebugMessages(LOG_TAG, " AppCatalog name " + appcatalogName
                    + " icon exist " + appcatalogIconExist);

            // TextUtils.isEmpty treats both null and "" as missing, so an absent cached name
            // yields the second form below with an empty string rather than null.
            if (!TextUtils.isEmpty(appcatalogName)) {
                // Example: a cached name "Catalog" with a cached icon gives KioskAppItem(true,
                // true, "Catalog", true); with no cached icon the last argument is false.
                appCatalogItem = new KioskAppItem(true, true, appcatalogName, appcatalogIconExist);
            } else {
                appCatalogItem = new KioskAppItem(true, false, "", appcatalogIconExist);
            }
        } else {
            // Missing or disabled container: every argument is false or empty.
            appCatalogItem = new KioskAppItem(false, false, "", false);
        }

        return appCatalogItem;
    }

    /**
     * Builds the kiosk item for the browser container; enabled only if the secure browser is allowed.
     */
    public static KioskAppItem getBrowserItem() {
        // The application instance serves as the Context for the store lookup and as the source of
        // the package name.
        final Context context = ControlApplication.getInstance();
        final ContainerInfo browserItem = ContainerItemStore.getInstance(context).getContainerInfo(
                "container_browser");

        // Default result, replaced only when both the container check and the permission check
        // succeed.
        KioskAppItem browserKioskItem = new KioskAppItem(false, false, "", false);
        if (null != browserItem && browserItem.getEnabled() == 1) {
            final String packageName = context.getPackageName();
            // The browser package is derived from this app's own package name rather than fixed.
            final String browserAppPackage = AppPackageHelper.getSecureBrowserPackage(packageName);

            final ControlBroadcastManager manager = ControlApplication.getInstance()
                    .getBroadcastManager();
            // Only the boolean from isAllowed is used; false leaves the default item in place.
            final boolean isBrowserInstalled = manager.isAllowed(browserAppPackage);

            if (isBrowserInstalled) {
                // The browser item never carries a branded name or a true icon flag, even when the
                // container is enabled.
                browserKioskItem = new KioskAppItem(true, false, "", false);
            }
        }

        return browserKioskItem;
    }

    /**
     * Builds the kiosk item for the calendar container; requires the PIM package.
     */
    public static KioskAppItem getCalendarItem() {
        // Default when the container is missing, disabled, or the PIM package is not allowed.
        KioskAppItem calendarKioskItem = new KioskAppItem(false, false, "", false);

        final Context context = ControlApplication.getInstance();
        final ContainerInfo calendarContainer = ContainerItemStore.getInstance(context)
                .getContainerInfo("container_calendar");
        if (null != calendarContainer && calendarContainer.getEnabled() == 1) {
            final String packageName = context.getPackageName();
            // Calendar, contacts, notes, email and tasks all gate on this same PIM package, so
            // disallowing it turns off all five items at once.
            final String pimAppPackage = AppPackageHelper.getPimPackage(packageName);

            final ControlBroadcastManager manager = ControlApplication.getInstance()
                    .getBroadcastManager();
            final boolean isPimInstalled = manager.isAllowed(pimAppPackage);

            if (isPimInstalled) {
                // Branded values are read only after the permission check passes, so a disallowed
                // package never triggers the cache reads or the log line.
                final boolean calendarIconExist = (ContainerInfo
                        .getCachedBitmap("brandedAndroidCalendarShortcutIcon") != null);
                final String calendarName = ContainerInfo
                        .getCachedString("brandedAndroidCalendarShortcutName");
                FileLogger.logDebugMessages(LOG_TAG, " calendar name " + calendarName
                        + " icon exist " + calendarIconExist);

                // Same name rule as the app catalog: a null or empty cached name gives (true,
                // false, "", icon flag).
                if (!TextUtils.isEmpty(calendarName)) {
                    calendarKioskItem = new KioskAppItem(true, true, calendarName,
                            calendarIconExist);
                } else {
                    calendarKioskItem = new KioskAppItem(true, false, "", calendarIconExist);
                }
            }
        }

        return calendarKioskItem;
    }

    /**
     * Builds the kiosk item for the contacts container; requires the PIM package.
     */
    public static KioskAppItem getContactsItem() {

        KioskAppItem contactsKioskItem = new KioskAppItem(false, false, "", false);
        final Context context = ControlApplication.getInstance();
        final ContainerInfo contactsContainer = ContainerItemStore.getInstance(context)
                .getContainerInfo("container_contacts");
        if (null != contactsContainer && contactsContainer.getEnabled() == 1) {
            final String packageName = context.getPackageName();
            final String pimAppPackage = AppPackageHelper.getPimPackage(packageName);

            final ControlBroadcastManager manager = ControlApplication.getInstance()
                    .getBroadcastManager();
            // The allowed check is made again on every call; no result is kept between builders.
            final boolean isPimInstalled = manager.isAllowed(pimAppPackage);

            if (isPimInstalled) {
                final boolean contactsIconExist = (ContainerInfo
                        .getCachedBitmap("brandedAndroidContactsShortcutIcon") != null);
                final String contactsName = ContainerInfo
                        .getCachedString("brandedAndroidContactsShortcutName");
                FileLogger.logDebugMessages(LOG_TAG, " contacts name " + contactsName
                        + " icon exist " + contactsIconExist);

                // The icon flag is passed independently of whether a name was found, so (true,
                // false, "", true) is possible.
                if (!TextUtils.isEmpty(contactsName)) {
                    contactsKioskItem = new KioskAppItem(true, true, contactsName,
                            contactsIconExist);
                } else {
                    contactsKioskItem = new KioskAppItem(true, false, "", contactsIconExist);
                }
            }
        }

        return contactsKioskItem;
    }

    /**
     * Builds the kiosk item for the docs container; requires the docs package.
     */
    public static KioskAppItem getDocsItem() {
        final Context context = ControlApplication.getInstance();
        KioskAppItem docsKioskItem = new KioskAppItem(false, false, "", false);
        final ContainerInfo docsContainer = ContainerItemStore.getInstance(context)
                .getContainerInfo("container_docs");
        if (null != docsContainer && docsContainer.getEnabled() == 1) {
            final String packageName = context.getPackageName();
            // Docs is gated on its own package rather than the PIM one.
            final String docsAppPackage = AppPackageHelper.getDocsPackage(packageName);

            final ControlBroadcastManager manager = ControlApplication.getInstance()
                    .getBroadcastManager();
            final boolean isDocsInstalled = manager.isAllowed(docsAppPackage);

            if (isDocsInstalled) {
                final boolean docsIconExist = (ContainerInfo
                        .getCachedBitmap("brandedAndroidDocsShortcutIcon") != null);
                // Holds the docs shortcut name read from the cache under the docs key.
                final String appcatalogName = ContainerInfo
                        .getCachedString("brandedAndroidDocsShortcutName");
                FileLogger.logDebugMessages(LOG_TAG, " Docs name " + appcatalogName
                        + " icon exist " + docsIconExist);

                if (!TextUtils.isEmpty(appcatalogName)) {
                    docsKioskItem = new KioskAppItem(true, true, appcatalogName, docsIconExist);
                } else {
                    docsKioskItem = new KioskAppItem(true, false, "", docsIconExist);
                }
            } else {
                // Only the docs builder logs the not-allowed case; the others return their default
                // silently.
                FileLogger.logDebugMessages(LOG_TAG, "Docs Package not installed");
            }
        }

        return docsKioskItem;
    }

    /**
     * Builds the kiosk item for the messages container.
     */
    public static KioskAppItem getMessagesItem() {
        // The messages item needs only an enabled container; no package is checked and no branded
        // name or icon is read.
        KioskAppItem messagesKioskItem = new KioskAppItem(false, false, "", false);
        final ContainerInfo messagesItem = ContainerItemStore
                .getInstance(ControlApplication.getInstance()).getContainerInfo(
                        "container_messages");
        if (null != messagesItem && messagesItem.getEnabled() == 1) {
            // Like the browser, the enabled form carries no name and a false icon flag.
            messagesKioskItem = new KioskAppItem(true, false, "", false);
        }
        return messagesKioskItem;
    }

    /**
     * Builds the kiosk item for the notes container; requires the PIM package.
     */
    public static KioskAppItem getNotesItem() {
        final Context context = ControlApplication.getInstance();
        KioskAppItem notesKioskItem = new KioskAppItem(false, false, "", false);
        final ContainerInfo notesContainer = ContainerItemStore.getInstance(context)
                .getContainerInfo("container_notes");
        if (null != notesContainer && notesContainer.getEnabled() == 1) {
            final String packageName = context.getPackageName();
            final String pimAppPackage = AppPackageHelper.getPimPackage(packageName);

            final ControlBroadcastManager manager = ControlApplication.getInstance()
                    .getBroadcastManager();
            final boolean isPimInstalled = manager.isAllowed(pimAppPackage);

            if (isPimInstalled) {
                final boolean notesIconExist = (ContainerInfo
                        .getCachedBitmap("brandedAndroidNotesShortcutIcon") != null);
                final String appcatalogName = ContainerInfo
                        .getCachedString("brandedAndroidNotesShortcutName");
                FileLogger.logDebugMessages(LOG_TAG, " Notes name " + appcatalogName
                        + " icon exist " + notesIconExist);

                if (!TextUtils.isEmpty(appcatalogName)) {
                    notesKioskItem = new KioskAppItem(true, true, appcatalogName, notesIconExist);
                } else {
                    notesKioskItem = new KioskAppItem(true, false, "", notesIconExist);
                }
            }
        }

        return notesKioskItem;
    }

    /**
     * Builds the kiosk item for the email container; requires the PIM package.
     */
    public static KioskAppItem getEmailItem() {
        final Context context = ControlApplication.getInstance();
        KioskAppItem emailKioskItem = new KioskAppItem(false, false, "", false);
        final ContainerInfo emailContainer = ContainerItemStore.getInstance(context)
                .getContainerInfo("container_email");
        if (null != emailContainer && emailContainer.getEnabled() == 1) {
            final String packageName = context.getPackageName();
            final String pimAppPackage = AppPackageHelper.getPimPackage(packageName);

            final ControlBroadcastManager manager = ControlApplication.getInstance()
                    .getBroadcastManager();
            final boolean isPimInstalled = manager.isAllowed(pimAppPackage);

            if (isPimInstalled) {
                final boolean emailIconExist = (ContainerInfo
                        .getCachedBitmap("brandedAndroidEmailShortcutIcon") != null);
                final String appcatalogName = ContainerInfo
                        .getCachedString("brandedAndroidEmailShortcutName");
                // The log label says PIM, but the values logged are the email shortcut name and
                // icon flag.
                FileLogger.logDebugMessages(LOG_TAG, " PIM name " + appcatalogName
                        + " icon exist " + emailIconExist);

                if (!TextUtils.isEmpty(appcatalogName)) {
                    emailKioskItem = new KioskAppItem(true, true, appcatalogName, emailIconExist);
                } else {
                    emailKioskItem = new KioskAppItem(true, false, "", emailIconExist);
                }
            }
        }

        return emailKioskItem;
    }

    /**
     * Builds the kiosk item for the tasks container; requires the PIM package.
     */
    public static KioskAppItem getTasksItem() {
        final Context context = ControlApplication.getInstance();
        KioskAppItem tasksKioskItem = new KioskAppItem(false, false, "", false);
        final ContainerInfo taskContainer = ContainerItemStore.getInstance(context)
                .getContainerInfo("container_tasks");
        if (null != taskContainer && taskContainer.getEnabled() == 1) {
            final String packageName = context.getPackageName();
            final String pimAppPackage = AppPackageHelper.getPimPackage(packageName);

            final ControlBroadcastManager manager = ControlApplication.getInstance()
                    .getBroadcastManager();
            final boolean isPimInstalled = manager.isAllowed(pimAppPackage);

            if (isPimInstalled) {
                final boolean taskIconExist = (ContainerInfo
                        .getCachedBitmap("brandedAndroidTasksShortcutIcon") != null);
                final String appcatalogName = ContainerInfo
                        .getCachedString("brandedAndroidTasksShortcutName");
                FileLogger.logDebugMessages(LOG_TAG, " Task name " + appcatalogName
                        + " icon exist " + taskIconExist);

                if (!TextUtils.isEmpty(appcatalogName)) {
                    tasksKioskItem = new KioskAppItem(true, true, appcatalogName, taskIconExist);
                } else {
                    tasksKioskItem = new KioskAppItem(true, false, "", taskIconExist);
                }
            }
        }
        // Returns the default (false, false, "", false) unless the container is enabled at 1 and
        // the PIM package is allowed.
        return tasksKioskItem;
    }

    /**
     * 
     * @param packageName Name of the package to check.
     * @return true if the Application package is one of the Kiosk Application Package Names.
     */
    public static boolean isKioskAppPackage(String packageName) {
        // The package names to match are derived from the running app's own package name, so the
        // result depends on which package this code runs in.
        final String controlPackageName = ControlApplication.getInstance().getPackageName();

        // Null or empty input returns false before any comparison.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }

        // Exact, case-sensitive String.equals against the docs, PIM and secure browser packages;
        // app catalog and messages have no package here. Example: passing the value getPimPackage
        // returns for this app gives true.
        if (AppPackageHelper.getDocsPackage(controlPackageName).equals(packageName)
                || AppPackageHelper.getPimPackage(controlPackageName).equals(packageName)
                || AppPackageHelper.getSecureBrowserPackage(controlPackageName).equals(packageName)) {
            return true;
        } else {
            return false;
        }
    }
}
