/*
 * Fixed set of six server categories, all plain constants with no data or behaviour.
 */
package unnamed;

public enum ServerCategory {
    MAAS_SERVERS,
    GATEWAY,
    WORKPLACE_APPS,
    SSL_PROXY,
    OTHER,
    MAAS_CENTRAL;
}
