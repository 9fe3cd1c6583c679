package unnamed;

/**
 * State of the AnyConnect VPN connection. It travels between the service and its clients as its
 * ordinal, so the order of the constants is part of that interface.
 */
public enum VpnState {
    DISCONNECTED,
    CONNECTING,
    CONNECTED,
    PAUSING,
    OPENPAUSED,
    RECONNECTING,
    DISCONNECTING
}
