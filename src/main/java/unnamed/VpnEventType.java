/*
 * Lists seven VPN event kinds; the enum carries nothing beyond each constant's name and order.
 */
package unnamed;

/**
 * A VPN Event.
 */
public enum VpnEventType {
	SECONDGUISTART,
	PROXYREQUEST,
	SERVICEFAILURE,
	DISCONNECT,
	SERVICESTOPPED,
	CONNECT,
	REASONUNKNOWN
}
