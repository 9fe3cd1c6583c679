package net.pulsesecure.pulsesecure.vpnprofile;

public class IVpnProfile {
}
