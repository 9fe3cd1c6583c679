/*
 * Three proxy modes: manual, auto-configuration, or none.
 */
package unnamed;

public enum ProxyType {
    MANUAL_PROXY,
    PROXY_AUTO_CONFIGERATION,
    NONE,
}
