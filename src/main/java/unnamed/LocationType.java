package unnamed;

/**
 * Kind of a proximity zone: a geofence or a Wi-Fi network. Stored by ordinal in the "proximity"
 * table, so the order stays.
 */
public enum LocationType {
    GEO,
    WIFI
}
