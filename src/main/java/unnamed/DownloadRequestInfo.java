/*
 * Lists four request kinds as plain constants with no data of their own.
 */
package unnamed;

public enum DownloadRequestInfo {
    ENTERPRISE_PHONE_ICON, ENTERPRISE_LOGO, ENTERPRISE_WALLPAPER, OVERLAY_IMAGE;

    private DownloadRequestInfo() {
    }
}
