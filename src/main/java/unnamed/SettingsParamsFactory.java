/*
 * Builds OocParamModel card descriptions for device settings states: data network, roaming, GPS
 * and Wi-Fi location, mobile access point, USB tethering, automatic time and unknown sources. Each
 * method picks an enabled or a disabled string from the shared AppContext string source. It then
 * calls OocParamModel.create with the same button type and launch type, a settings key, the chosen
 * text in the fourth and sixth positions and an empty string between them. The two location
 * methods also log the call and pick between two string sets based on the running Android version.
 */
package unnamed;

import android.os.Build;

public class SettingsParamsFactory {
    /**
     * Tag passed to FileLogger by the two location methods.
     */
    private static final String TAG = "dj1";

    /**
     * Fetched from AppContext.getInstance() once, when the factory is constructed. Every card
     * method reads its text through this field.
     */
    private final AppContext stringSource = AppContext.getInstance();


    /**
     * The same title goes into the fourth and sixth arguments with an empty fifth, and every other
     * card method uses the same layout.
     */
    public OocParamModel createDataNetworkCard(boolean isEnabled) {
        String cardTitle =
                isEnabled ? stringSource.getString(
                        StringResourceIds3.enabled_use_data_network)
                        : stringSource.getString(
                                StringResourceIds3.disabled_use_data_network);
        return OocParamModel.create(
                OocParamModel.ButtonType.CLOSE_RED_ICON,
                "DATA_ROAMING_NETWORK_SETTINGS",
                OocParamModel.LaunchType.ACTIVITY,
                cardTitle,
                "",
                cardTitle
        );

    }

    /**
     * Differs from the data network card only in its strings and the key DATA_ROAMING_SETTINGS.
     */
    public OocParamModel createDataRoamingCard(boolean isEnabled) {
        String cardTitle =
                isEnabled ? stringSource.getString(
                        StringResourceIds3.enabled_data_roaming)
                        : stringSource.getString(
                                StringResourceIds3.disabled_data_roaming);
        return OocParamModel.create(
                OocParamModel.ButtonType.CLOSE_RED_ICON,
                "DATA_ROAMING_SETTINGS",
                OocParamModel.LaunchType.ACTIVITY,
                cardTitle,
                "",
                cardTitle
        );
    }

    /**
     * The log entry is written on every call, before any string is chosen, whatever the flag or
     * version.
     */
    public OocParamModel createGpsLocationCard(boolean isEnabled) {
        FileLogger.logInfoMessages(TAG, "Creating OOC UI param for GPS Location");
        int sdkVersion = Build.VERSION.SDK_INT;
        String cardTitle;
        // Android P (API 28) and later use the separate _pie strings; older releases use the plain
        // strings.
        if (sdkVersion >= Build.VERSION_CODES.P) {
            cardTitle =
                    isEnabled
                            ? stringSource.getString(
                            StringResourceIds3
                                    .enforced_enabled_use_gps_satellites_for_location_pie)
                            : stringSource.getString(
                                    StringResourceIds3
                                            .enforced_disabled_use_gps_satellites_for_location_pie);
        } else {
            cardTitle =
                    isEnabled
                            ? stringSource.getString(
                            StringResourceIds3.enforced_enabled_use_gps_satellites_for_location)
                            : stringSource.getString(
                                    StringResourceIds3.enforced_disabled_use_gps_satellites_for_location);
        }
        return OocParamModel.create(
                OocParamModel.ButtonType.CLOSE_RED_ICON,
                "LOCATION_SOURCE_SETTINGS",
                OocParamModel.LaunchType.ACTIVITY,
                cardTitle,
                "",
                cardTitle);

    }

    /**
     * Uses TETHERING_SETTINGS, the same key as the USB tethering card, so those two cards differ
     * only in their text.
     */
    public OocParamModel createMobileApCard(boolean isEnabled) {
        String cardTitle =
                isEnabled ? stringSource.getString(
                        StringResourceIds3.enabled_mobile_ap)
                        : stringSource.getString(
                                StringResourceIds3.disabled_mobile_ap);
        return OocParamModel.create(
                OocParamModel.ButtonType.CLOSE_RED_ICON,
                "TETHERING_SETTINGS",
                OocParamModel.LaunchType.ACTIVITY,
                cardTitle,
                "",
                cardTitle

        );

    }

    /**
     * Takes an int rather than a boolean. Only 0 selects the disabled text; any other value,
     * including a negative one, selects the enabled text.
     */
    public OocParamModel createAutoTimeCard(int isEnabled) {
        String cardTitle;
        if (isEnabled == 0)
            cardTitle = stringSource.getString(StringResourceIds3.disabled_use_system_auto_time);
        else cardTitle = stringSource.getString(StringResourceIds3.enabled_use_system_auto_time);

        return OocParamModel.create(
                OocParamModel.ButtonType.CLOSE_RED_ICON,
                "DATE_SETTINGS",
                OocParamModel.LaunchType.ACTIVITY,
                cardTitle,
                "",
                cardTitle

        );
    }

    /**
     * Shares the TETHERING_SETTINGS key with the mobile access point card; only the string
     * resources differ.
     */
    public OocParamModel createUsbTetheringCard(boolean isEnabled) {
        String cardTitle =
                isEnabled ? stringSource.getString(
                        StringResourceIds3.enabled_usb_tethering)
                        : stringSource.getString(
                                StringResourceIds3.disabled_usb_tethering);
        return OocParamModel.create(
                OocParamModel.ButtonType.CLOSE_RED_ICON,
                "TETHERING_SETTINGS",
                OocParamModel.LaunchType.ACTIVITY,
                cardTitle,
                "",
                cardTitle

        );
    }

    /**
     * Unlike the location cards, this method neither logs nor checks the Android version.
     */
    public OocParamModel createUnknownSourcesCard(boolean isEnabled) {
        String cardTitle =
                isEnabled ? stringSource.getString(
                        StringResourceIds3.enabled_unknown_sources)
                        : stringSource.getString(
                                StringResourceIds3.disabled_unknown_sources);
        return OocParamModel.create(
                OocParamModel.ButtonType.CLOSE_RED_ICON,
                "UNKNOWN_SOURCE_SETTING",
                OocParamModel.LaunchType.ACTIVITY,
                cardTitle,
                "",
                cardTitle);
    }

    /**
     * Mirrors createGpsLocationCard: it logs, checks for Android P or later and returns the
     * LOCATION_SOURCE_SETTINGS key. The GPS and Wi-Fi cards therefore share that key and differ
     * only in text.
     */
    public OocParamModel createWifiLocationCard(boolean isEnabled) {
        FileLogger.logInfoMessages(TAG, "Creating OOC UI param for Wifi Location");
        int sdkVersion = Build.VERSION.SDK_INT;
        String cardTitle;
        if (sdkVersion >= Build.VERSION_CODES.P) {
            cardTitle =
                    isEnabled
                            ? stringSource.getString(
                            StringResourceIds3
                                    .enforced_enabled_use_google_location_service_pie)
                            : stringSource.getString(
                                    StringResourceIds3
                                            .enforced_disabled_use_google_location_service_pie);
        } else {
            cardTitle =
                    isEnabled
                            ? stringSource.getString(
                            StringResourceIds3.enforced_enabled_use_google_location_service)
                            : stringSource.getString(
                                    StringResourceIds3.enforced_disabled_use_google_location_service);
        }
        return OocParamModel.create(
                OocParamModel.ButtonType.CLOSE_RED_ICON,
                "LOCATION_SOURCE_SETTINGS",
                OocParamModel.LaunchType.ACTIVITY,
                cardTitle,
                "",
                cardTitle);
    }
}
