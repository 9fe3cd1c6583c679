package unnamed;

/**
 * Single-method provider; each implementation decides where the tz0 value comes from.
 */
public interface TimeZoneProvider {
    
    tz0 getTimeZone();
    
}
