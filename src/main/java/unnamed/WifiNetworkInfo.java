/*
 * Describes a Wi-Fi network as a Parcelable that exposes its SSID and signal strength.
 * WifiInfoParser builds one from an Android WifiInfo by normalizing the SSID and carrying over the
 * BSSID, RSSI and hidden-SSID flag.
 */
package unnamed;

import android.net.wifi.WifiInfo;
import android.os.Parcelable;

public interface WifiNetworkInfo extends Parcelable {
    ConfigParcel getSsid();
    IntegerParcelable getRssi();

    class WifiInfoParser {
         WifiNetworkInfo fromWifiInfo(WifiInfo wifiInfo) throws ParcelableValue3.NullValueException {
            String ssid = WifiStrings.normalizeSsid(wifiInfo.getSSID());
            return new SessionParcel(new SessionHeader(wifiInfo.getBSSID()),
                                                    new ConfigParcel(ssid),
                                                    new IntegerParcelable(Integer.valueOf(wifiInfo.getRssi())),
                                                    wifiInfo.getHiddenSSID());
        }
    }
}
