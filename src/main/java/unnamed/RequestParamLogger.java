package unnamed;

import java.util.Map;

/**
 * Base class that logs request parameters
 *
 */
public abstract class RequestParamLogger implements ResultSupplier2 {

    /**
     * This method is used to log request parameters
     * @param contextTag - tag
     * @param reqParams - request params
     */
    public void logRequestParameters(String contextTag, Map<String, String> reqParams) {
        // Logs only when WS debugging is on, one key::value line per entry. A null map logs just
        // the header.
        if (DebugSettings.isWSDebugEnabled()) {
            Logger2.logDebugMessages(contextTag, "Logging request parameters");
            if (reqParams != null) {
                for (Map.Entry<String, String> entry : reqParams.entrySet()) {
                    Logger2.logDebugMessages(contextTag, entry.getKey() + "::" + entry.getValue());
                }
            }
        }
    }

}
