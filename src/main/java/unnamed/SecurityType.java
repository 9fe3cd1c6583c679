package unnamed;

/**
 * How a Wi-Fi network is secured, as the policy's key management string names it: open, WPA or
 * WPA2 with a pre-shared key, WEP, or 802.1x EAP.
 */
public enum SecurityType {
    OPEN,
    WPA_WPA2_PSK,
    WEP,
    EAP_802_1x
}
