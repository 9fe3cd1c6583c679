/*
 * HTTP client built on a default client with a LocalhostAwareHostnameVerifier. For each request it
 * stores the request in RequestContextHolder, logs connection pool statistics when debug logging
 * is on and the manager is a PoolingConnectionManager, runs the request, and clears the holder
 * even when the call throws.
 */
package unnamed;

public class PoolingStatsExecutor extends BaseHttpClient
{
    private static final String TAG = PoolingStatsExecutor.class.getSimpleName();
    
    public PoolingStatsExecutor()
    {
        super( HttpClientFactory.createDefaultHttpClient( new LocalhostAwareHostnameVerifier(), null),
                HttpClientFactory.createHttpParams( null ) );
    }
    
    
    private void logPoolingStats()
    {
        // The instanceof check guards the cast below, so other connection managers skip the
        // statistics log.
        if ( FileLogger.isDebugEnabled() && getConnectionManager() instanceof PoolingConnectionManager )
        {
            PoolingConnectionManager connectionManager = (PoolingConnectionManager) getConnectionManager();
            HttpParamUtils.getBooleanFlag( getParams(), false );
            FileLogger.logDebugMessages( TAG, "CP : Pooling stats ", connectionManager.getTotalStats().toString() );
        }
    }
    
    public SessionStore execute( HttpRequest httpRequest, ArchiveOptions context ) throws HttpProtocolException
    {
        // The request is published before the pool log and execution so code running during this
        // call can read it; the finally block keeps it from outliving the call.
        RequestContextHolder.set( httpRequest );
        logPoolingStats();
        SessionStore httpResponse;
        try
        {
            httpResponse = super.executeRequest( httpRequest, context );
        }
        finally {
            RequestContextHolder.clear();
        }
        return httpResponse;
    }
}
