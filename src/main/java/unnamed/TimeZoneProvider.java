package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * Single-method provider; each implementation decides where the CoroutineContext value comes from.
 */
public interface TimeZoneProvider {
    
    CoroutineContext getTimeZone();
    
}
